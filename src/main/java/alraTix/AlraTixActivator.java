/*
 * OSGi lifecycle hook for the plugin: start initialises the AlraTixMgmt singleton and registers it
 * under the PluginMgmt interface name, and stop withdraws that registration and then finalises the
 * singleton.
 */
package alraTix;

import com.intel.dcm.intf.plugin.PluginMgmt;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class AlraTixActivator implements BundleActivator {
    
    /**
     * Set in start and needed by stop to withdraw the service.
     */
    private ServiceRegistration reg;
    
    @Override
    public void start(BundleContext context) throws Exception {

    	AlraTixMgmt.init();
        reg = context.registerService(PluginMgmt.class.getName(), AlraTixMgmt.getInstance(), null);
    }

    @Override
    public void stop(BundleContext context) throws Exception {
    	// Unregistered before finalising; keep stop the reverse of start.
        reg.unregister();
    	AlraTixMgmt.fina();
    }
}
