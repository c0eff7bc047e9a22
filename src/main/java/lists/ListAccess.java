package lists;

/** text.ListAccess's day reads (index 0 is today), under the name the workers and widgets use. */
public final class ListAccess extends text.ListAccess {
}
