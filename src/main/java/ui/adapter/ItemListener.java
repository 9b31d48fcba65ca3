/*
 * Callback that receives one list item of type T through onResult.
 */
package ui.adapter;

public interface ItemListener<T> {
    void onResult(T item);
}
