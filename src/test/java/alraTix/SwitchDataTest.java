/*
 * Checks each data operation on connected switches against the values their SNMP agents serve:
 * system information, instantaneous power, inlet temperature, capabilities, a walk, and the answer
 * to an unsupported operation. Every operation reports through a NodeCommEventHandler. The answer
 * and error helpers therefore pass in a fresh Switches.Answer and block on it, handing back either
 * the result or the error the node delivered.
 */
package alraTix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.intf.plugin.helpers.InstantaneousPowerData;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeSysInfo;
import com.intel.dcm.intf.plugin.helpers.ThermalMeasurementData;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginUnsupportedOperationException;

import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** The operations on a connected switch, against the device stand-in's data. */
public class SwitchDataTest {
    @Test
    public void systemInfoOfACatalyst() throws Exception {
        CiscoSwitchNodeMgmt node = Switches.connected(Switches.v2c("catalyst"));
        NodeSysInfo info = (NodeSysInfo) answer(node::getNodeSysInfo);
        assertEquals("CISCO WS-C2960-48TT-L SWITCH", info.deviceModel);
        assertEquals("12.2(53r)SEY3", info.nodeFirmwareVer);
        assertEquals("FOC1234X5YZ", info.assetTag);
        assertEquals("00:1b:2c:3d:4e:5f", info.nodeMacAddress);
        // For this switch the MAC address and the platform id carry the same value.
        assertEquals("00:1b:2c:3d:4e:5f", info.nodePlatformId);
        // The bottom half of the system information answers null rather than an error.
        assertNull(answer(node::getNodeSysInfoBottomHalf));
    }

    @Test
    public void systemInfoOfANexusComesFromItsModuleRow() throws Exception {
        NodeSysInfo info = (NodeSysInfo) answer(Switches.connected(Switches.v3("127.0.0.2"))::getNodeSysInfo);
        assertEquals("CISCO N5K-C5548UP SWITCH", info.deviceModel);
        assertEquals("7.3(8)N1(1)", info.nodeFirmwareVer);
        assertEquals("JAF1505BGTM", info.assetTag);
        // The nexus MAC address stays in dotted form, unlike the colon-separated one above, and
        // the test expects it unchanged.
        assertEquals("002a.6a3b.4c00", info.nodeMacAddress);
        assertEquals("002a.6a3b.4c00", info.nodePlatformId);
    }

    @Test
    public void powerOfACatalystIsItsEnergyWiseUsage() throws Exception {
        CiscoSwitchNodeMgmt node = Switches.connected(Switches.v2c("catalyst"));
        assertEquals(38, ((InstantaneousPowerData) answer(node::getNodeInstantaneousPowerData)).data);
    }

    @Test
    public void powerOfANexusIsTheDrawnCurrentOfEveryRowTimesTheUnit() throws Exception {
        CiscoSwitchNodeMgmt node = Switches.connected(Switches.v2c("nexus"));
        // (1000 + 250) centiamps drawn, 5000 supplied left out, at 12 V: 1250 * 12 / 100
        assertEquals(150, ((InstantaneousPowerData) answer(node::getNodeInstantaneousPowerData)).data);
    }

    @Test
    public void thermalOfANexusIsItsInletSensor() throws Exception {
        CiscoSwitchNodeMgmt node = Switches.connected(Switches.v2c("nexus"));
        assertEquals(27, ((ThermalMeasurementData) answer(node::getNodeThermalMeasurement)).currentValue);
        // The session now reaches an entity table with no inlet sensor, then no agent at all.
        node.snmp.setV2CParam("127.0.0.1", "catalyst", 1);
        assertTrue(error(node::getNodeThermalMeasurement) instanceof PluginOperationFailedException);
        node.snmp.setV2CParam("127.0.0.3", "nexus", 1);
        assertTrue(error(node::getNodeThermalMeasurement) instanceof PluginOperationFailedException);
        // Contrast this with the retargeted node above: the kind found at connect decides between
        // an unsupported answer and a failed one, not the agent the session reaches now.
        assertTrue(error(Switches.connected(Switches.v2c("catalyst"))::getNodeThermalMeasurement)
                instanceof PluginUnsupportedOperationException);
    }

    @Test
    public void capabilitiesFollowEnergyWiseAndTheNexusSensors() throws Exception {
        // Only the nexus community adds THERMAL, whereas the plug-in-level capabilities checked in
        // AlraTixMgmtTest list both types.
        assertEquals(EnumSet.of(NodeCapabilityType.INSTANT_POWER), capabilities("catalyst"));
        assertEquals(EnumSet.of(NodeCapabilityType.INSTANT_POWER, NodeCapabilityType.THERMAL), capabilities("nexus"));
    }

    @Test
    public void snmpWalkAnswersEveryVariableUnderTheOidInOrder() throws Exception {
        CiscoSwitchNodeMgmt node = Switches.connected(Switches.v1("nexus"));
        @SuppressWarnings("unchecked")
        List<SnmpVariable> variables = (List<SnmpVariable>) answer(h -> node.snmpWalk(h, "1.3.6.1.4.1.9.9.117.1.1.2"));
        // Rows arrive in OID order, with the row index as the last arc. Rows 22 and 534 are
        // negative and 470 is positive, which is why the nexus power figure above adds 1000 and
        // 250.
        assertEquals(List.of("1.3.6.1.4.1.9.9.117.1.1.2.1.3.22=-1000", "1.3.6.1.4.1.9.9.117.1.1.2.1.3.470=5000",
                "1.3.6.1.4.1.9.9.117.1.1.2.1.3.534=-250"),
                variables.stream().map(v -> v.getOid() + "=" + v.getValue()).collect(Collectors.toList()));
    }

    @Test
    public void unsupportedOperationsAnswerSoAndNeedAHandler() throws Exception {
        CiscoSwitchNodeMgmt node = Switches.connected(Switches.v2c("catalyst"));
        Switches.Answer answer = new Switches.Answer();
        node.getNodePowerOnOffState(answer);
        assertTrue(answer.error() instanceof PluginUnsupportedOperationException);
        // A null handler is refused at once by throwing, because there is no handler to answer
        // through.
        assertThrows(PluginIllegalArgumentException.class, () -> node.getNodePowerOnOffState(null));
    }

    /**
     * Connects a fresh v2c node with the given community and unwraps its capability set so it can
     * be compared with an EnumSet.
     */
    private static Object capabilities(String community) throws Exception {
        return ((NodeCapabilities) answer(Switches.connected(Switches.v2c(community))::getNodeCapabilities)).getCapabilities();
    }

    /**
     * This is the shape of every node operation once its other arguments are bound: it takes only
     * the handler that receives the answer.
     */
    private interface Operation {
        void run(Switches.Answer answer) throws Exception;
    }

    /**
     * Waits up to 20 s through Answer.result, and an error the node answered is rethrown, which
     * fails the calling test.
     */
    private static Object answer(Operation operation) throws Exception {
        Switches.Answer answer = new Switches.Answer();
        operation.run(answer);
        return answer.result();
    }

    /**
     * The test fails if the operation answers with a result instead of an error; otherwise the
     * cause the handler received is returned.
     */
    private static Throwable error(Operation operation) throws Exception {
        Switches.Answer answer = new Switches.Answer();
        operation.run(answer);
        return answer.error();
    }
}
