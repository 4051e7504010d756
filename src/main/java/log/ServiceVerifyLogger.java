/*
 * Single LogAdaptor subclass instance, built with ServiceVerifyKit and 1, that LogFacade logs
 * through.
 */
package log;

import com.huawei.appgallery.log.LogAdaptor;

public class ServiceVerifyLogger extends LogAdaptor {
    public static final ServiceVerifyLogger instance = new ServiceVerifyLogger();
    private ServiceVerifyLogger() {
        super("ServiceVerifyKit", 1);
    }
}
