package datasource;

/** Where a ServiceConfig's data comes from. */
public interface DataSource {
}
