/*
 * Adds nothing to BaseView; the rename screen needs only the shared calls.
 */
package rename;

import mvp.BaseView;

public interface DeviceNameView extends BaseView {
}
