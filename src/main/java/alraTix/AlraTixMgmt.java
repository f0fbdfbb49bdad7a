package alraTix;

import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.NodeMgmt;
import com.intel.dcm.intf.plugin.PluginMgmt;
import com.intel.dcm.intf.plugin.ServerMgmt;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.PropertyEx;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;

import java.util.Properties;

import ni.snmplib.SnmpBaseImpl;

/**
 * Class partially implements PluginMgmt
 */
public class AlraTixMgmt implements PluginMgmt {
    /**
     * Singleton pattern
     */
    private static final AlraTixMgmt instance =
	    new AlraTixMgmt();
    /**
     * Plain static flag with no locking, so init and fina must not run at the same time from
     * different threads.
     */
    static boolean SnmpInitialized = false;

    private AlraTixMgmt() {
    }

    /**
     * Method used to initialize static system resources used by SNMP
     * operations
     */
    static public void init() throws Exception {
	if (!SnmpInitialized) {
	    try {
		SnmpBaseImpl.init();
		// Set only after SnmpBaseImpl.init returns, so a failed init leaves the flag false and the
		// next call tries again.
		SnmpInitialized = true;
	    }
	    catch (Exception e) {
		PluginLogger.error("faile to initialize SNMP :" + e.getMessage());
		// Rethrown after logging so the caller sees the failure.
		throw e;
	    }
	}
    }

    /**
     * Method used to clear static system resources used by SNMP operations
     */
    static public void fina() throws Exception {
	if (SnmpInitialized) {
	    SnmpBaseImpl.fina();
	    // Cleared so that a later init initializes the library again.
	    SnmpInitialized = false;
	}
    }

    /**
     * @return Singleton instance
     */
    public static AlraTixMgmt getInstance() {
	return instance;
    }

    /**
     * Function used for getting PluginProperties
     * 
     * @return array of plugin properties
     */
    public PropertyEx[] getPluginProperties() {
	// Returns the shared array itself, so any change a caller makes is seen by every other caller.
	return CiscoSwitchConfig.properties;
    }

    /**
     * Function used to get capabilities of the nodes being managed by this
     * plugin
     * 
     * @return instance of NodeCapabilities
     */
    public NodeCapabilities getPluginCapabilities() {
	return CiscoSwitchConfig.plugincapabilities;
    }

    /**
     * Function used to create an instance of NodeMgmt class
     * 
     * @param nodeProperties
     *            - properties specific to the node
     * @return new instance of NodeMgmt class
     * @throws PluginIllegalArgumentException
     *             - thrown when incorrect nodeProperties argument
     * @throws PluginInitializationException
     *             - thrown in case of unexpected internal error
     */
    public NodeMgmt getNodeMgmtInstance(Properties nodeProperties) 
    		throws PluginIllegalArgumentException, PluginInitializationException {
	// A new CiscoSwitchNodeMgmt is built on every call; nothing is cached here.
	return new CiscoSwitchNodeMgmt(nodeProperties);
    }

    /**
     * Server management is not supported by this plugin
     * 
     * @param serverProperties
     *            - properties specific to the server
     * @return always null
     */
    public ServerMgmt getServerMgmtInstance(Properties serverProperties) 
    		throws PluginIllegalArgumentException, PluginInitializationException {
	return null;
    }

}
