/*
 * Request parameters naming one item and a page number.
 */
package app.domain.movie;

import app.usecase.UseCase;

public final class DetailParams extends UseCase.Params {

    private long itemId;
    private int page;

    /**
     * Defaults to item id 0 and page 1. Only the item id can change afterwards, because page has
     * no setter.
     */
    public DetailParams() {
        this(0L,1);
    }

    public DetailParams(long itemId, int page) {
        this.itemId = itemId;
        this.page = page;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getPage() {
        return page;
    }


}
