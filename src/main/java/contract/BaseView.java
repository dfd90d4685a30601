/*
 * Marker type for any view a BasePresenter holds; it declares nothing.
 */
package contract;

public interface BaseView {
}
