/*
 * Adds nothing to BaseView; only the shared calls are offered.
 */
package messaging;

import mvp.BaseView;

public interface MessageView extends BaseView {
}
