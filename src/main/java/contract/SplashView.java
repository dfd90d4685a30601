/*
 * Callbacks that SplashPresenter makes on the main thread: the config or a message, then
 * completion.
 */
package contract;

import model.ConfigResponse;

public interface SplashView extends BaseView {

    void showMessage(String message);

    void onLoadComplete();

    void onConfigLoaded(ConfigResponse config);
}
