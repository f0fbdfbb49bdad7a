/*
 * Exercises node creation, property changes and connection through the plug-in singleton.
 * getNodeMgmtInstance must refuse unusable property sets with PluginIllegalArgumentException.
 * setNodeProperties reports whether anything changed and keeps the accepted settings when it
 * refuses a change. connect answers switch kind or errors through the handler, and disconnect
 * answers true. Property sets come from Switches and reach local SNMP agents chosen by address and
 * community.
 */
package alraTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginCommunicationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import java.util.Properties;

import org.junit.Test;

public class NodeTest {
    @Test
    public void nodeCreationChecksItsProperties() throws Exception {
        assertTrue(AlraTixMgmt.getInstance().getNodeMgmtInstance(Switches.v2c("catalyst")) instanceof CiscoSwitchNodeMgmt);

        // Each refused case starts from a valid set and breaks one thing, so a refusal can only
        // come from that change; the set's toString is the assertion message, which names the
        // failing case.
        Properties noAddress = Switches.v2c("catalyst");
        noAddress.remove("SNMP_ADDRESS");
        Properties unresolvable = Switches.v2c("catalyst");
        unresolvable.setProperty("SNMP_ADDRESS", "no-such-switch.invalid");
        Properties unknownProtocol = Switches.v2c("catalyst");
        unknownProtocol.setProperty("SNMP_PROTOCOL", "V4");
        Properties noCommunity = Switches.v2c("catalyst");
        noCommunity.remove("SNMP_COMMUNITY_STRING");
        Properties noUser = Switches.v3("127.0.0.1");
        noUser.remove("SNMP_USER");
        // A v3 set that keeps its encryption password but lacks the authentication password must
        // also be refused.
        Properties encryptionOnly = Switches.v3("127.0.0.1");
        encryptionOnly.remove("SNMP_AUTHENTICATION_PASSWORD");
        for (Properties refused : new Properties[] {noAddress, unresolvable, unknownProtocol, noCommunity, noUser, encryptionOnly})
            assertThrows(refused.toString(), PluginIllegalArgumentException.class,
                    () -> AlraTixMgmt.getInstance().getNodeMgmtInstance(refused));
    }

    @Test
    public void setNodePropertiesTellsAChangeAndARefusedChangeKeepsTheNode() throws Exception {
        CiscoSwitchNodeMgmt node = Switches.connected(Switches.v2c("catalyst"));
        // Reapplying identical properties reports no change, while the next line's switch to the
        // nexus community reports one.
        assertFalse(node.setNodeProperties(Switches.v2c("catalyst")));
        assertTrue(node.setNodeProperties(Switches.v2c("nexus")));

        Properties noCommunity = Switches.v1("catalyst");
        noCommunity.remove("SNMP_COMMUNITY_STRING");
        assertThrows(PluginIllegalArgumentException.class, () -> node.setNodeProperties(noCommunity));
        // The refused v1 change must leave the accepted nexus settings in place, so reconnecting
        // still finds isNexus set.
        Switches.Answer connect = new Switches.Answer();
        node.connect(connect);
        assertEquals(true, connect.result());
        assertTrue(node.isNexus);
    }

    @Test
    public void connectsToACatalystOverEveryVersionAndToANexus() throws Exception {
        for (Properties catalyst : new Properties[] {Switches.v1("catalyst"), Switches.v2c("catalyst"), Switches.v3("127.0.0.1")})
            assertFalse(Switches.connected(catalyst).isNexus);
        CiscoSwitchNodeMgmt nexus = Switches.connected(Switches.v1("nexus"));
        assertTrue(nexus.isNexus);
        // The value 22 matches the first row index that the nexus walk in SwitchDataTest returns.
        assertEquals(22, nexus.nexusLeaf);
    }

    @Test
    public void connectAnswersAnErrorForAnotherDeviceOrNoAnswer() throws Exception {
        // init is called here because this node is made directly rather than through
        // Switches.connected, which would assert a successful connect.
        AlraTixMgmt.init();
        Switches.Answer other = new Switches.Answer();
        // With the community other, connect answers PluginOperationFailedException through the
        // handler instead of throwing.
        AlraTixMgmt.getInstance().getNodeMgmtInstance(Switches.v2c("other")).connect(other);
        assertTrue(other.error() instanceof PluginOperationFailedException);

        Properties silent = Switches.v2c("catalyst");
        silent.setProperty("SNMP_ADDRESS", "127.0.0.3");
        silent.setProperty("REQUESTED_TIMEOUT", "1");
        Switches.Answer timeout = new Switches.Answer();
        CiscoSwitchNodeMgmt node = (CiscoSwitchNodeMgmt) AlraTixMgmt.getInstance().getNodeMgmtInstance(silent);
        long start = System.nanoTime();
        node.connect(timeout);
        assertTrue(timeout.error() instanceof PluginCommunicationException);
        // The nanoTime difference divided by 1_000_000 is milliseconds; for example, 1.2 s elapsed
        // gives 1200, which passes.
        assertTrue((System.nanoTime() - start) / 1_000_000 < 1900);
    }

    @Test
    public void disconnectAnswersTrue() throws Exception {
        Switches.Answer answer = new Switches.Answer();
        Switches.connected(Switches.v2c("catalyst")).disconnect(answer);
        assertEquals(true, answer.result());
    }
}
