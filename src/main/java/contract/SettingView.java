/*
 * View type for the settings presenter, adding no methods to BaseView.
 */
package contract;

public interface SettingView extends BaseView {
}
