/*
 * View for the sport record presenter, which can only show a message.
 */
package contract;

public interface SportRecordView extends BaseView {

    void showMessage(String message);
}
