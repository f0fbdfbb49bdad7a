/*
 * Receives the result of an SNMP walk over entity descriptions for a nexus node, picks the inlet
 * thermal sensor and sends an asynchronous get for its value. NexusCommonConnectCallback passes
 * the reading to the caller's handler in the shared context. It reads the reading only when the
 * context's action is GETTHERMAL. Every failure is reported to that handler as
 * PluginOperationFailedException.
 */
package alraTix;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;

import java.io.IOException;
import java.util.LinkedList;

import org.snmp4j.smi.OID;

public class NexusCommonWalkCallBack implements NodeCommEventHandler {

	private SnmpSession snmpSession         = null;
	private CallbackContext context         = null;
	
	public NexusCommonWalkCallBack(SnmpSession snmp,CallbackContext ctx) {
		this.snmpSession = snmp;
		this.context = ctx;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public int handleEvent(Object result, Throwable e) {
		if (e == null) {
			int thermalSensorId = -1;
			if (result instanceof LinkedList<?>) {
				LinkedList<SnmpVariable> list = (LinkedList<SnmpVariable>) result;
				// Each description is upper-cased before the three marker checks, and when several
				// match, the last one in the list wins.
				for (SnmpVariable desc : list) {
					String oid = desc.getOid();
					String d = desc.getValue();
					if ((d != null)
							&& ((d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_INLET))
									|| (d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_INTAKE))
									|| (d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_AMBIENT)))) {
						String[] subIds = oid.split("\\.");
						if (subIds.length > 0) {
							thermalSensorId = Integer.parseInt(subIds[subIds.length - 1]);
							PluginLogger.info("thermal sensor id:" + thermalSensorId);
						}
					}// end if
				}// end for result list
			}// end if
			if (thermalSensorId != -1) {
				try {
					snmpSession
							.get(new OID(
									CiscoSwitchConfig
											.getEntitySensorValueOID(thermalSensorId)),
									new NexusCommonConnectCallback(), context);
				} catch (PluginInitializationException | IOException e1) {
					e1.printStackTrace();
					context.callerCallback.handleEvent(null, new PluginOperationFailedException(e1.getMessage()));
				}
			} else {
				// The caller is told when no sensor matches, and 1 is still returned.
				PluginLogger.info("Can't find thermal sensor");
				context.callerCallback.handleEvent(null, new PluginOperationFailedException("Can't find thermal sensor"));
			}

		} else {
			e.printStackTrace();
			context.callerCallback.handleEvent(null, new PluginOperationFailedException(e.getMessage()));
			// A failed walk is passed to the caller and signalled with -1.
			return -1;
		}
		return 1;
	}

}
