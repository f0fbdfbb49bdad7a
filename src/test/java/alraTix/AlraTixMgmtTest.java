/*
 * Checks the plug-in's entry points. Starting its activator inside an embedded Felix framework
 * must register the AlraTixMgmt singleton as the PluginMgmt service and set SnmpInitialized, and
 * stopping it must undo both. The singleton must also publish the node schema and capabilities
 * that a host reads.
 */
package alraTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.intel.dcm.intf.plugin.PluginMgmt;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.PropertyEx;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class AlraTixMgmtTest {
    @Test
    public void bundleStartRegistersThePluginAndStopUnregistersIt() throws Exception {
        // Each run gets its own temporary storage directory, so no earlier run's cached framework
        // state is reused.
        Framework felix = new FrameworkFactory().newFramework(
                Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString()));
        felix.start();
        try {
            BundleContext context = felix.getBundleContext();
            AlraTixActivator activator = new AlraTixActivator();
            // The activator is started by hand against the system bundle's context rather than
            // installed as a bundle, so the registration checked below is the one it makes itself.
            activator.start(context);
            assertTrue(AlraTixMgmt.SnmpInitialized);
            // assertSame is used rather than assertEquals because the registered service must be
            // the very object getInstance returns.
            assertSame(AlraTixMgmt.getInstance(), context.getService(context.getServiceReference(PluginMgmt.class)));
            activator.stop(context);
            assertNull(context.getServiceReference(PluginMgmt.class));
            assertFalse(AlraTixMgmt.SnmpInitialized);
        } finally {
            // Stopping in finally keeps the framework from outliving a failed assertion, and
            // waitForStop bounds that wait to ten seconds.
            felix.stop();
            felix.waitForStop(10000);
        }
    }

    @Test
    public void describesTheNodeSchemaAndCapabilities() {
        PropertyEx[] schema = AlraTixMgmt.getInstance().getPluginProperties();
        assertEquals("SNMP_ADDRESS [MANDATORY=True]", property(schema, "SNMP_ADDRESS"));
        assertEquals("SNMP_PROTOCOL [MANDATORY=True, SELECTION=V1|V2C|V3]", property(schema, "SNMP_PROTOCOL"));
        assertEquals(EnumSet.of(NodeCapabilityType.INSTANT_POWER, NodeCapabilityType.THERMAL),
                AlraTixMgmt.getInstance().getPluginCapabilities().getCapabilities());
    }

    /**
     * When the schema lacks the name, get() throws NoSuchElementException, so the test fails
     * instead of comparing against null.
     */
    private static String property(PropertyEx[] schema, String name) {
        return Arrays.stream(schema).filter(p -> p.name.equals(name)).findFirst().get().toString();
    }
}
