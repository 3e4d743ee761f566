/*
 * The presenter's view: shows the notice for a given number and sets the code button's label.
 */
package changemobile;

import mvp.BaseView;

/**
 * The change-mobile screen: the notice with the current number and the get-code label.
 */
public interface ChangeMobileView extends BaseView {
    void showNotice(String mobileNumber);

    void setVerificationCodeText(String string);
}
