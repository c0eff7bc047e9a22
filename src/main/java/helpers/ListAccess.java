package helpers;

/** The weather list reads and value-with-unit texts of text.ListAccess, under the cards' name. */
public final class ListAccess extends text.ListAccess {
}
