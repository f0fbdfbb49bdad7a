// Example host: plays the part of the data-centre management host, which can't be had here. It runs
// the plug-in bundle in an embedded Apache Felix framework and drives one node, as the host does.
package host;

import com.intel.dcm.intf.plugin.NodeMgmt;
import com.intel.dcm.intf.plugin.NodeMonitoring;
import com.intel.dcm.intf.plugin.PluginMgmt;
import com.intel.dcm.intf.plugin.SnmpDeviceMgmt;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Usage: PluginHost BUNDLE.jar KEY=VALUE... [WALK=OID]. The KEY=VALUE pairs are the node's
 * properties; WALK names an OID to walk. Exits non-zero when the node can't be made or connected.
 */
public class PluginHost {
    private static final long WAIT_SECONDS = 30;
    /** What the host hands in to the bundle from its own class path. */
    private static final String HOST_PACKAGES = "com.intel.dcm.core,com.intel.dcm.api.helpers,"
            + "com.intel.dcm.intf.plugin,com.intel.dcm.intf.plugin.helpers,"
            + "com.intel.dcm.intf.plugin.helpers.pluginexceptions,ni.snmplib,org.snmp4j.smi";

    private interface NodeOperation {
        void run(NodeCommEventHandler handler) throws Exception;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("alratix-felix").toString());
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, HOST_PACKAGES);
        Framework framework = new FrameworkFactory().newFramework(config);
        framework.start();
        boolean connected;
        try {
            BundleContext context = framework.getBundleContext();
            Bundle bundle = context.installBundle(new File(args[0]).toURI().toString());
            bundle.start();
            PluginMgmt plugin = context.getService(context.getServiceReference(PluginMgmt.class));
            System.out.println("plug-in properties: " + Arrays.toString(plugin.getPluginProperties()));
            System.out.println("plug-in capabilities: " + plugin.getPluginCapabilities());
            Properties properties = new Properties();
            for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
                String[] pair = arg.split("=", 2);
                properties.setProperty(pair[0], pair.length > 1 ? pair[1] : "");
            }
            connected = drive(plugin, properties);
            bundle.stop();
        } finally {
            framework.stop();
            framework.waitForStop(WAIT_SECONDS * 1000);
        }
        System.exit(connected ? 0 : 1);
    }

    /** What a host does with a new node; false when it can't be made or connected. */
    private static boolean drive(PluginMgmt plugin, Properties properties) throws Exception {
        String walkOid = (String) properties.remove("WALK");
        NodeMgmt node;
        try {
            node = plugin.getNodeMgmtInstance(properties);
        } catch (PluginIllegalArgumentException e) {
            System.out.println("getNodeMgmtInstance: error " + e);
            return false;
        }
        if (!Boolean.TRUE.equals(call("connect", node::connect)))
            return false;
        call("getNodeSysInfo", node::getNodeSysInfo);
        call("getNodeSysInfoBottomHalf", node::getNodeSysInfoBottomHalf);
        Object capabilities = call("getNodeCapabilities", node::getNodeCapabilities);
        Set<NodeCapabilityType> types = capabilities instanceof NodeCapabilities
                ? ((NodeCapabilities) capabilities).getCapabilities() : Set.of();
        if (types.contains(NodeCapabilityType.INSTANT_POWER))
            call("getNodeInstantaneousPowerData", ((NodeMonitoring) node)::getNodeInstantaneousPowerData);
        if (types.contains(NodeCapabilityType.THERMAL))
            call("getNodeThermalMeasurement", ((NodeMonitoring) node)::getNodeThermalMeasurement);
        if (walkOid != null)
            call("snmpWalk " + walkOid, handler -> ((SnmpDeviceMgmt) node).snmpWalk(handler, walkOid));
        call("disconnect", node::disconnect);
        return true;
    }

    /** Runs one operation and prints what its handler received, waiting for it with a bound. */
    private static Object call(String name, NodeOperation operation) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        operation.run((result, error) -> {
            if (error != null) answer.completeExceptionally(error);
            else answer.complete(result);
            return 0;
        });
        try {
            Object result = answer.get(WAIT_SECONDS, TimeUnit.SECONDS);
            System.out.println(name + ": " + describe(result));
            return result;
        } catch (ExecutionException e) {
            System.out.println(name + ": error " + e.getCause());
        } catch (TimeoutException e) {
            System.out.println(name + ": no answer within " + WAIT_SECONDS + " s");
        }
        return null;
    }

    /** A result's public fields, or its text where it has none. */
    private static String describe(Object result) throws IllegalAccessException {
        StringJoiner text = new StringJoiner(", ", "{", "}").setEmptyValue(String.valueOf(result));
        for (Field field : result == null ? new Field[0] : result.getClass().getFields())
            if (!Modifier.isStatic(field.getModifiers()))
                text.add(field.getName() + "=" + field.get(result));
        return text.toString();
    }
}
