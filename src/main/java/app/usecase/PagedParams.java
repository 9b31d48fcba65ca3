/*
 * Mutable parameters for paged queries: page number, page size and an optional search query, each
 * settable after construction.
 */
package app.usecase;

public class PagedParams extends UseCase.Params {

    public int page;
    public int pageSize;
    public String query;

    public PagedParams(int page, int pageSize, String query) {
        this.page = page;
        this.pageSize = pageSize;
        this.query = query;
    }

    /**
     * The two-argument form leaves query null; neither constructor checks page or pageSize ranges.
     */
    public PagedParams(int page, int pageSize) {
        this(page, pageSize, null);
    }

    public String getQuery() {

        return query;
    }

    public void setQuery(String query) {


        this.query = query;
    }

    public int getPage() {

        return page;
    }

    public void setPage(int page) {

        this.page = page;
    }

    public int getPageSize() {

        return pageSize;
    }

    public void setPageSize(int pageSize) {


        this.pageSize = pageSize;
    }
}
