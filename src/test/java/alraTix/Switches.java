/*
 * Builds node property sets for the local SNMP agents and connects nodes the way the host does.
 * Answer turns the handler callback into a future that tests can wait on. v1 and v2c sets differ
 * only in protocol and pick the agent's data by community. v3 sets carry a fixed user with SHA
 * authentication and AES encryption credentials and pick the switch by address.
 */
package alraTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;

import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/** Node properties for the device stand-in's switches, and a handler that waits for its answer. */
final class Switches {
    static Properties v2c(String community) {
        return node("V2C", "127.0.0.1", "SNMP_COMMUNITY_STRING", community);
    }

    static Properties v1(String community) {
        return node("V1", "127.0.0.1", "SNMP_COMMUNITY_STRING", community);
    }

    /** @param address 127.0.0.1 serves the Catalyst, 127.0.0.2 the Nexus */
    static Properties v3(String address) {
        Properties properties = node("V3", address, "SNMP_USER", "alratix");
        properties.setProperty("SNMP_AUTHENTICATION_PROTOCOL", "SHA");
        properties.setProperty("SNMP_AUTHENTICATION_PASSWORD", "alratix-auth");
        properties.setProperty("SNMP_ENCRYPTION_PROTOCOL", "AES");
        properties.setProperty("SNMP_ENCRYPTION_PASSWORD", "alratix-priv");
        return properties;
    }

    /**
     * Builds the shared base of protocol, address and one credential key, to which the v3 builder
     * adds the remaining keys.
     */
    private static Properties node(String protocol, String address, String key, String value) {
        Properties properties = new Properties();
        properties.setProperty("SNMP_PROTOCOL", protocol);
        properties.setProperty("SNMP_ADDRESS", address);
        properties.setProperty(key, value);
        return properties;
    }

    /** A node made and connected as the host does it. */
    static CiscoSwitchNodeMgmt connected(Properties properties) throws Exception {
        // init is called before each node is made, so this helper does not rely on an earlier test
        // having initialised the plug-in.
        AlraTixMgmt.init();
        CiscoSwitchNodeMgmt node = (CiscoSwitchNodeMgmt) AlraTixMgmt.getInstance().getNodeMgmtInstance(properties);
        Answer answer = new Answer();
        node.connect(answer);
        // Demanding the literal true means a null or error answer fails here, so callers always
        // receive a node that connected.
        assertEquals(true, answer.result());
        return node;
    }

    static final class Answer implements NodeCommEventHandler {
        private final CompletableFuture<Object> answer = new CompletableFuture<>();

        @Override
        public int handleEvent(Object result, Throwable error) {
            // Only the first call takes effect, because a CompletableFuture ignores any later
            // completion.
            if (error != null) answer.completeExceptionally(error);
            else answer.complete(result);
            // These tests never read the return value, and every answer gets 0.
            return 0;
        }

        Object result() throws Exception {
            try {
                return answer.get(20, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                // Rethrows the node's own exception instead of the ExecutionException wrapper, so
                // assertThrows and instanceof checks see the plug-in's type.
                throw (Exception) e.getCause();
            }
        }

        Throwable error() throws Exception {
            try {
                // fail throws AssertionError when a result arrives, and a TimeoutException
                // propagates after 20 s, so the final return is reached only in neither case.
                fail("answered " + answer.get(20, TimeUnit.SECONDS));
            } catch (ExecutionException e) {
                return e.getCause();
            }
            return null;
        }
    }
}
