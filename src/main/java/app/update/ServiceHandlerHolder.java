/*
 * Links a download service to the progress handler, which casts its owner to this type.
 */
package app.update;

import com.oblatix.app.protocol.update.AppUpdateService;

public class ServiceHandlerHolder extends HandlerHolder {
    
    public final AppUpdateService service;
    
    public ServiceHandlerHolder(final AppUpdateService service) {
        super();
        this.service = service;
    }
}
