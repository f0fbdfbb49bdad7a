/*
 * Represents one SNMP-managed switch node. setProperties validates the supplied properties into
 * private fields, and connect copies them into the SnmpSession. The query methods then send
 * asynchronous getNext or walk requests, and results reach the caller's NodeCommEventHandler
 * through a callback class and a CallbackContext naming the operation. Session parameters are set
 * only in connect, so connect must run before other requests and again after setNodeProperties.
 * isNexus picks Nexus-specific OIDs and callbacks, and with energywiseEnable it decides the
 * reported capabilities; this class never assigns either. Every other operation answers the
 * handler at once with PluginUnsupportedOperationException.
 */
package alraTix;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.core.PluginLogger;
import com.intel.dcm.intf.plugin.NodeMgmt;
import com.intel.dcm.intf.plugin.NodeMonitoring;
import com.intel.dcm.intf.plugin.SnmpDeviceMgmt;
import com.intel.dcm.intf.plugin.helpers.EntityProperty;
import com.intel.dcm.intf.plugin.helpers.Loadfactors;
import com.intel.dcm.intf.plugin.helpers.LocationInfo;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.PlatformEventData;
import com.intel.dcm.intf.plugin.helpers.PowerControlOption;
import com.intel.dcm.intf.plugin.helpers.SnmpAlgorithm;
import com.intel.dcm.intf.plugin.helpers.StatisticsDomainId;
import com.intel.dcm.intf.plugin.helpers.SystemOnStatusData;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginOperationFailedException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginUnsupportedOperationException;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Properties;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/*
 * Implementation of the following interfaces
 * NodeMgmt
 * NodeMonitoring
 * SnmpDeviceMgmt
 */

public class CiscoSwitchNodeMgmt implements NodeMgmt, NodeMonitoring, SnmpDeviceMgmt {

	private SnmpVersion version;	// snmp version
	private String ipAddress; 	// snmp ip address
	private String user;		// snmp user used only if version = V3
	private String communityName; 	// community used only if version =V1.V2C
	private String authPass;	// user auth pass phrase used only if version = V3
	private String privPass;	// user priv pass phrase used only if version = V3
	/**
	 * Replaced only when REQUESTED_TIMEOUT is present and parses as an int; connect passes it to
	 * whichever set*Param call matches the version.
	 */
	private int snmpTimeout = 2;	// snmp timeout
	/**
	 * Created once in the constructor; every request this class sends, synchronous or
	 * asynchronous, goes through it.
	 */
	public SnmpSession snmp;
	/**
	 * When true, getNodeCapabilities reports INSTANT_POWER even for a non-Nexus device.
	 */
	public boolean energywiseEnable = false;
	public String deviceDescr;
	public String modelName;
	public String macAddress;
	public String firmwareVersion;
	public String serialNumber;
	/**
	 * Switches getNodeSysInfo and getNodeInstantaneousPowerData to the Nexus OIDs and callback,
	 * and is the only case in which the thermal walk and sensor detection run.
	 */
	public boolean isNexus = false;
	/**
	 * getNodeSysInfo passes nexusLeaf - 1 to the Nexus firmware and serial OID builders, so the
	 * default of 22 gives 21.
	 */
	public int nexusLeaf = 22;
	/**
	 * Unlike the passwords, authAlg and privAlg keep their old value when an update omits the
	 * protocol key.
	 */
	private SnmpAlgorithm authAlg;
	private SnmpAlgorithm privAlg;
	/**
	 * setProperties loops over these two keys; any key other than the address is handled by the
	 * protocol branch, which also reads all version-dependent keys.
	 */
	String[] mandatoryProperties = {EntityProperty.SNMP_ADDRESS.toString(), EntityProperty.SNMP_PROTOCOL.toString()};

	/***
	 * validate and set node properties
	 * @param nodeProperties - properties with which to initialize the node
	 * @throws PluginIllegalArgumentException
	 *              - indicates an invalid argument was passed in.
	 * @return true if property changed 
	 */
	private boolean setProperties(Properties nodeProperties) 
		throws PluginIllegalArgumentException {
		
		// New values are gathered in locals and every check that can throw runs before any field
		// is written, so a rejected update leaves the current settings unchanged.
		String newAddress = null;
		SnmpVersion tmpVersion = null;
		String newCommunityName = null;
		String newUser = null;
		String newAuthPass = null;
		String newPrivPass = null;
		String newAuthProt = null;
		String newPrivProt = null;
		// Becomes true if any value differs from the stored one; for example, the same address and
		// community with the timeout moving from 2 to 5 returns true.
		boolean ret = false;
		
		for (String prop : mandatoryProperties) {
			// A missing key and a key with an empty value give the same error.
			if (!nodeProperties.containsKey(prop))
				throw new PluginIllegalArgumentException(prop + " cann't be empty");
			String tmpProp = nodeProperties.getProperty(prop);
			if ((tmpProp == null) || (tmpProp.isEmpty()))
				throw new PluginIllegalArgumentException(prop + " cann't be empty");
			
			if (prop.equalsIgnoreCase(EntityProperty.SNMP_ADDRESS.toString())) {
				try {
					// A host name or literal address is accepted if it resolves; resolution
					// failure becomes an invalid-address error, and the string as given, not the
					// resolved address, is what gets stored.
					InetAddress host = InetAddress.getByName(tmpProp);
					if(host != null) {
						newAddress = tmpProp;
						if (!newAddress.equals(ipAddress)) ret = true;
					} else
						newAddress = null;
				} catch(Exception e) {
					throw new PluginIllegalArgumentException("Invalid SNMP Address");
				}
			} else {
				// Compared case-insensitively with the SnmpVersion toString values; anything else
				// is rejected.
				if(SnmpVersion.V1.toString().equalsIgnoreCase(tmpProp))
					tmpVersion = SnmpVersion.V1;
				else if(SnmpVersion.V2C.toString().equalsIgnoreCase(tmpProp))
					tmpVersion = SnmpVersion.V2C; 
				else if(SnmpVersion.V3.toString().equalsIgnoreCase(tmpProp))
						tmpVersion = SnmpVersion.V3; 
				else
					throw new PluginIllegalArgumentException("Snmp Protocol is invalid");
				// On the first call version is still null, so this always marks a change.
				if (!tmpVersion.equals(version)) ret = true;
				if(nodeProperties.containsKey(EntityProperty.SNMP_AUTHENTICATION_PASSWORD.toString())) {
					newAuthPass = nodeProperties.getProperty(EntityProperty.SNMP_AUTHENTICATION_PASSWORD.toString());
					// An empty password is treated like a missing one, so both compare the same
					// against the stored value.
					if((newAuthPass != null) && (newAuthPass.length() == 0)) newAuthPass = null;
					if((newAuthPass != null) && (authPass == null)) ret = true;
					if((newAuthPass == null) && (authPass != null)) ret = true;
					if((newAuthPass != null) && (authPass != null) && !newAuthPass.equals(authPass)) ret = true;
					if(nodeProperties.containsKey(EntityProperty.SNMP_AUTHENTICATION_PROTOCOL.toString())) {
						newAuthProt = nodeProperties.getProperty(EntityProperty.SNMP_AUTHENTICATION_PROTOCOL.toString());
						try {
							// valueOf needs an exact constant name; the protocol key is only read
							// when the password key is present, so a protocol given without a
							// password is ignored.
							if(SnmpAlgorithm.valueOf(newAuthProt) != authAlg) ret = true;
						} catch (IllegalArgumentException e) {
							throw new PluginIllegalArgumentException("Snmp authentication protocol is invalid");
						}
					}
				} else if (authPass != null) ret = true;
				if(nodeProperties.containsKey(EntityProperty.SNMP_ENCRYPTION_PASSWORD.toString())) {
					newPrivPass = nodeProperties.getProperty(EntityProperty.SNMP_ENCRYPTION_PASSWORD.toString());
					if((newPrivPass != null) && (newPrivPass.length() == 0)) newPrivPass = null;
					if((newPrivPass != null) && (privPass == null)) ret = true;
					if((newPrivPass == null) && (privPass != null)) ret = true;
					if((newPrivPass != null) && (privPass != null) && !newPrivPass.equals(privPass)) ret = true;
					// Same rules as the authentication protocol: exact constant name, read only
					// when the encryption password key exists.
					if(nodeProperties.containsKey(EntityProperty.SNMP_ENCRYPTION_PROTOCOL.toString())) {
						newPrivProt = nodeProperties.getProperty(EntityProperty.SNMP_ENCRYPTION_PROTOCOL.toString());
						try {
							if(SnmpAlgorithm.valueOf(newPrivProt) != privAlg) ret = true;
						} catch (IllegalArgumentException e) {
							throw new PluginIllegalArgumentException("Snmp encryption protocol is invalid");
						}
					}
				} else if (privPass != null) ret = true;
				// V1 and V2C need a non-empty community name, V3 a non-empty user; the value for
				// the unused mode stays null and clears the stored one.
				if (tmpVersion != SnmpVersion.V3) {
					if (!nodeProperties.containsKey(EntityProperty.SNMP_COMMUNITY_STRING.toString()))
						throw new PluginIllegalArgumentException("SNMP V1/V2C: community name is missing");
					tmpProp = nodeProperties.getProperty(EntityProperty.SNMP_COMMUNITY_STRING.toString());
					if ((tmpProp == null) || (tmpProp.length() == 0))
						throw new PluginIllegalArgumentException("SNMP V1/V2C: community name is missing");
					newCommunityName = tmpProp;
					if(!newCommunityName.equals(communityName)) ret = true;
				} else {
					if (!nodeProperties.containsKey(EntityProperty.SNMP_USER.toString()))
						throw new PluginIllegalArgumentException("SNMP V3: snmp user is missing");
					tmpProp = nodeProperties.getProperty(EntityProperty.SNMP_USER.toString());
					if ((tmpProp == null) || (tmpProp.length() == 0))
						throw new PluginIllegalArgumentException("SNMP V3: user name is missing");
					newUser = tmpProp;
					if(!newUser.equals(user)) ret = true;
					// For V3, an encryption password with no authentication password is rejected;
					// authentication only, or neither, passes.
					if ((newPrivPass != null) && (newAuthPass == null))
						throw new PluginIllegalArgumentException("SNMP V3: encryption without authentication is not required");
				}
			}
		}
		// Parsed before the SNMP fields below are assigned, so a non-numeric value leaves them
		// as they were.
		if (nodeProperties.containsKey(EntityProperty.REQUESTED_TIMEOUT.toString())) {
			int newTimeout;
			try {
				newTimeout =  Integer.parseInt(nodeProperties.getProperty(
					EntityProperty.REQUESTED_TIMEOUT.toString()));
			} catch (NumberFormatException e) {
				throw new PluginIllegalArgumentException("Requested timeout is invalid");
			}
			// A parsed timeout equal to the current one is not counted as a change.
			if (snmpTimeout != newTimeout) {
				snmpTimeout = newTimeout;
				ret =true;
			}
		}
		// Assigned unconditionally, so switching from V3 to V2C sets user to null and V2C to V3
		// sets communityName to null.
		ipAddress = newAddress;
		version = tmpVersion;
		communityName = newCommunityName;
		user = newUser;
		authPass = newAuthPass;
		privPass = newPrivPass;
		// Guarded because the algorithms are only replaced when a protocol key was supplied.
		if(newAuthProt != null) authAlg = SnmpAlgorithm.valueOf(newAuthProt);
		if(newPrivProt != null) privAlg = SnmpAlgorithm.valueOf(newPrivProt);
		return ret;
	}

	/**
	 * Creates Cisco Switch node object and validate and set node properties and 
	 * create helper object to handle communication via SNMP.
	 * 
	 * @param nodeProperties - properties with which to initialize the node
	 * @throws PluginIllegalArgumentException
	 *              - indicates an invalid argument was passed in.
	 */
	protected CiscoSwitchNodeMgmt(Properties nodeProperties) 
		throws PluginIllegalArgumentException {

		// validate and intialize node properties
		setProperties(nodeProperties);
		// create helper object to connect with remote device
		snmp = new SnmpSession();
	}
	
	/**
	 * Returns before the device answers; success or failure arrives later through nceh by way of
	 * CommonConnectCallback.
	 */
	@Override
	public void connect(NodeCommEventHandler nceh)
		throws PluginIllegalArgumentException {
		// A null handler is rejected before any session settings change or any request is sent.
		if (nceh == null) throw new PluginIllegalArgumentException();
			try {
				// version cannot be null here because the constructor's setProperties either sets
				// it or throws.
				switch(version) {
				case V1:
					snmp.setV1Param(ipAddress, communityName, snmpTimeout);
					break;
				case V2C:
					snmp.setV2CParam(ipAddress, communityName, snmpTimeout);
					break;
				case V3:
					snmp.setV3Param(ipAddress, user, authAlg, authPass, privAlg, privPass, snmpTimeout);
					break;
				default:
					break;
				}
				// The context carries the caller's handler, this node and the CONNECT_CONNECT
				// action, so the callback knows whom to answer and how to read the reply.
				CallbackContext context = new CallbackContext();
				context.callerCallback = nceh;
				context.node = this;
				context.action = Operation.CONNECT_CONNECT;
				PluginLogger.debug("connect device");
				// One getNext for all four OIDs; the reply is handed to CommonConnectCallback with
				// the context above.
				snmp.getNext(new int[][]{
						CiscoSwitchConfig.getCiscoOID(),
						CiscoSwitchConfig.getModelNameOID(),
						CiscoSwitchConfig.getModelNameChildOID(),
						CiscoSwitchConfig.getEnergywiseEnableNameOID()
					}, new CommonConnectCallback(), context);
		} catch (Exception e) {
			// Failures are reported through the handler instead of being thrown, so callers learn
			// of errors only via handleEvent.
			String errorMessage = "Failed in connect operation " + ipAddress + " : " + e.getMessage();
			PluginLogger.debug(errorMessage);
			nceh.handleEvent(null, new PluginOperationFailedException(e.getMessage()));
		}
	}

	@Override
	public void disconnect(NodeCommEventHandler nceh)
		throws PluginIllegalArgumentException {
		if (nceh == null) throw new PluginIllegalArgumentException();
		// There is no session teardown; success is reported at once.
		nceh.handleEvent(true, null);
	}

	@Override
	public void getNodeSysInfo(NodeCommEventHandler nceh)
		throws PluginIllegalArgumentException {
		if (nceh == null) throw new PluginIllegalArgumentException();

		try {
			CallbackContext context = new CallbackContext();
			context.callerCallback = nceh;
			context.node = this;
			context.action = Operation.CONNECT_GET_SYSTEM_INFO;
			// Nexus devices are queried for firmware and serial number at index nexusLeaf - 1,
			// plus the entity description, through NexusCommonConnectCallback.
			if(isNexus){
				PluginLogger.debug("get system information");
				snmp.getNext(new int[][]{
						CiscoSwitchConfig.getNexusFirmwareRevOID(nexusLeaf-1),
						CiscoSwitchConfig.getNexusSerialNumChildOID(nexusLeaf-1),
						CiscoSwitchConfig.getEntityDescOID()
						}, new NexusCommonConnectCallback(), context);
			}else {
				// Other devices get seven OIDs through the same CommonConnectCallback as connect;
				// the CONNECT_GET_SYSTEM_INFO action in the context tells the two replies apart.
				snmp.getNext(new int[][]{
					CiscoSwitchConfig.getModelNameOID(),
					CiscoSwitchConfig.getModelNameChildOID(),
					CiscoSwitchConfig.getSerialNumOID(),
					CiscoSwitchConfig.getSerialNumChildOID(),
					CiscoSwitchConfig.getFirmwareRevOID(),
					CiscoSwitchConfig.getFirmwareRevChildOID(),
					CiscoSwitchConfig.getPhysicalAddrOID()
					}, new CommonConnectCallback(), context);
			}
		} catch (Exception e) {
			String errorMessage = "Failed in getNodeSysInfo " + ipAddress + " : " + e.getMessage();
			PluginLogger.debug(errorMessage);
			nceh.handleEvent(null, new PluginOperationFailedException(e.getMessage()));
		}
	}
	
	@Override
	public void getNodeSysInfoBottomHalf(NodeCommEventHandler nceh)
		throws PluginIllegalArgumentException {
		if (nceh == null) throw new PluginIllegalArgumentException();
		// Nothing more to fetch, so the handler gets neither a result nor an error.
		nceh.handleEvent(null, null);
	}

	@Override
	public boolean setNodeProperties(Properties nodeProperties)
		throws PluginIllegalArgumentException, PluginInitializationException {
		if (nodeProperties == null) throw new PluginIllegalArgumentException();

		// Returns whether anything changed; new values reach the session only at the next connect.
		return setProperties(nodeProperties);
	}

	@Override
	public void getNodePowerMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException {
		// Instantaneous power goes through getNodeInstantaneousPowerData; this measurement is not
		// offered.
		unSupportFunction(nceh);
	}

	@Override
	public void getNodeThermalMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException {
		if (nceh == null) throw new PluginIllegalArgumentException();
		try {
			CallbackContext context = new CallbackContext();
			context.node = this;
			context.callerCallback = nceh;
			context.action = Operation.GETTHERMAL;
			// For non-Nexus devices no request is sent and nceh is told the operation is unsupported.
			if(isNexus) {
			    PluginLogger.info("get thermal");
			    // Walks the entity description subtree asynchronously; the walk callback gets both
			    // the session and the context with the GETTHERMAL action.
			    NexusCommonWalkCallBack walkCallback = new NexusCommonWalkCallBack(snmp, context);
				snmp.asyncWalk(new OID(CiscoSwitchConfig.getEntityDescOID()), walkCallback);
			} else unSupportFunction(nceh);
		} catch (Exception e) {
			String errorMessage = "Failed in getNodeThermalData " + ipAddress + " : " + e.getMessage();
			PluginLogger.debug(errorMessage);
			nceh.handleEvent(null, new PluginOperationFailedException(e.getMessage()));
		}
	}

	@Override
	public void getNodeInstantaneousPowerData(NodeCommEventHandler nceh)
		throws PluginIllegalArgumentException {
		if (nceh == null) throw new PluginIllegalArgumentException();
		try {
			CallbackContext context = new CallbackContext();
			context.node = this;
			context.callerCallback = nceh;
			context.action = Operation.GETPOWER;
			// Nexus devices read two FRU power OIDs through NexusCommonConnectCallback; others
			// read a single power-usage OID through CommonConnectCallback.
			if(isNexus){
				PluginLogger.debug("get power");
				snmp.getNext(new int[][]{
						CiscoSwitchConfig.getFruunitobjects(),
						CiscoSwitchConfig.getFrupowerobjects()
						}, new NexusCommonConnectCallback(), context);
			} else {
				snmp.getNext(CiscoSwitchConfig.getEntityPowerUsageNameOID(),
					new CommonConnectCallback(), context);
			}
		} catch (Exception e) {
			String errorMessage = "Failed in getNodePowerData " + ipAddress + " : " + e.getMessage();
			PluginLogger.debug(errorMessage);
			nceh.handleEvent(null, new PluginOperationFailedException(e.getMessage()));
		}
	}

	@Override
	public void getAvailableThermalSamplingPeriods(NodeCommEventHandler nceh) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}
		
	@Override
	public void setPowerSamplingPeriod(NodeCommEventHandler nceh, int samplingPeriod) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}
	
	@Override
	public void setThermalSamplingPeriod(NodeCommEventHandler nceh, int samplingPeriod) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}
	
	@Override
	public void getNodePowerOnOffState(NodeCommEventHandler nceh) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}
	
	@Override
	public void getNodeSelState(NodeCommEventHandler nceh) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void removePowerSamplingPeriod(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}
	
	@Override
	public void removeThermalSamplingPeriod(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);	
	}
	
	/**
	 * Shared by every unsupported operation: rejects a null handler, otherwise answers it
	 * immediately with PluginUnsupportedOperationException rather than throwing.
	 */
	private void unSupportFunction(NodeCommEventHandler nceh) throws PluginIllegalArgumentException {
		if (nceh == null) throw new PluginIllegalArgumentException();
		nceh.handleEvent(null, new PluginUnsupportedOperationException());
	}

	@Override
	public byte[] getNodeSNMPEngineID() {
		// No SNMP engine ID is supplied for this node.
		return null;
	}

	@Override
	public void getNodeCapabilities(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		if(nceh == null) throw new PluginIllegalArgumentException();
		// Capabilities start empty; THERMAL and INSTANT_POWER are the only two this method can
		// add.
		NodeCapabilities switchCapabilities = new NodeCapabilities();
		if(isNexus) {
		    PluginLogger.info("detect node thermal sensor");
		    int thermalSensorId = -1;
		    LinkedList<SnmpVariable> sensorDesc;
		    try {
		        // Unlike the other requests this walk is synchronous, so the call blocks until the
		        // whole subtree has been read.
		        sensorDesc = snmp.syncWalk(new OID(CiscoSwitchConfig.getEntityDescOID()));
		        for (SnmpVariable desc : sensorDesc) {
                    String oid = desc.getOid();
                    String d = desc.getValue();
                    // Each description is upper-cased and checked against three sensor constants,
                    // so any one of the three matches.
                    if (d != null
                            && (d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_INLET)
                                    || d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_INTAKE)
                                    || d.toUpperCase().contains(CiscoSwitchConfig.NEXUS_INLET_THERMAL_SENSOR_DESC_AMBIENT))) {
                        // The last sub-identifier of the OID is taken as the sensor id, so an OID
                        // ending in .7 gives 7; if several rows match, the last one wins.
                        String[] subIds = oid.split("\\.");
                        if (subIds.length > 0) {
                            thermalSensorId = Integer.parseInt(subIds[subIds.length - 1]);
                            PluginLogger.info("find thermal sensor with id:" + thermalSensorId);
                        }
                    }
                }
		        // THERMAL is reported only when at least one description matched.
		        if (thermalSensorId != -1){
		            switchCapabilities.addCapability(NodeCapabilityType.THERMAL);
		        } else {
		            PluginLogger.info("There is no thermal sensor");
		        }
            } catch (PluginInitializationException e) {
                // Walk errors are printed and swallowed, so capabilities are still returned, just
                // without THERMAL.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
		}
		// Nexus devices always get INSTANT_POWER, whatever the thermal walk found.
		if(energywiseEnable || isNexus)
			switchCapabilities.addCapability(NodeCapabilityType.INSTANT_POWER);
		// Capabilities are always delivered with a null error, even if sensor detection failed.
		nceh.handleEvent(switchCapabilities, null);
	}
	
	@Override
    public void getNodePowerMeasurementInCorrectionTime(NodeCommEventHandler nceh)
            throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

    @Override
    public void setNodePowerOnOffState(NodeCommEventHandler nceh, SystemOnStatusData systemStatus, boolean isGraceful)
                           throws PluginIllegalArgumentException {
        unSupportFunction(nceh);
    }

    @Override
    public void verifyEventRoute(NodeCommEventHandler nceh,
                            InetAddress localAddress) throws PluginIllegalArgumentException {
        unSupportFunction(nceh);
    }

    @Override
    public void setNodeLocationInfo(NodeCommEventHandler nceh,
                            LocationInfo info) throws PluginIllegalArgumentException {
        unSupportFunction(nceh);        
    }

	@Override
	public void getNodePowerMeasurementEx(NodeCommEventHandler nceh,
				StatisticsDomainId domainId) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getAvailablePowerSamplingPeriodsEx(NodeCommEventHandler nceh,
				StatisticsDomainId domainId) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void setPowerSamplingPeriodEx(NodeCommEventHandler nceh,
			int samplingPeriod, StatisticsDomainId domainId)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void removePowerSamplingPeriodEx(NodeCommEventHandler nceh,
			StatisticsDomainId domainId) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);
	}

	@Override
	public void getStaticCUPSData(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getNodeOutletThermalMeasurement(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getNodeAirflowMeasurement(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getLoadfactors(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void setLoadfactors(NodeCommEventHandler nceh, Loadfactors loadfactors)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void clearNodeEventsDestinationAddress(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void deregisterOnEvents(NodeCommEventHandler nceh,
			NodeCapabilityType[] eventTypes) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public PlatformEventData parsePlatformEvent(byte[] rawEvent)
			throws PluginIllegalArgumentException {
		// Platform events are not parsed for this node.
		return null;
	}

	@Override
	public void recycleNodeEventResource(NodeCommEventHandler nceh,
			String pefResource) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void registerOnEvents(NodeCommEventHandler nceh,
			NodeCapabilityType[] eventTypes) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void sendTestPlatformEvent(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void setNodeEventsDestinationAddress(NodeCommEventHandler nceh,
			InetAddress address) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getAvailablePowerSamplingPeriods(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getNodeSensorMeasurement(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getPSUPowerData(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void executeNodePowerControl(NodeCommEventHandler nceh,
			PowerControlOption option) throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getNodeTempHealthSensorMeasurement(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getFanFailureMeasurement(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void getHealthData(NodeCommEventHandler nceh)
			throws PluginIllegalArgumentException {
		unSupportFunction(nceh);		
	}

	@Override
	public void snmpWalk(NodeCommEventHandler nceh, String oid)
			throws PluginIllegalArgumentException {
		// The walk starts at the given dotted OID string; the session delivers the rows and
		// completion straight to nceh.
		OID startOid = new OID(oid);
		VariableBinding vb = new VariableBinding();
		vb.setOid(startOid);
		try {
			snmp.walk(vb, nceh);
		} catch (Exception e) {
			// Failures are logged and reported through the handler, matching the other request
			// methods.
			PluginLogger.error("Fail to snmp walk with " + e.toString());
			nceh.handleEvent(null, new PluginOperationFailedException(
					e.getMessage()));
		}
	}
}
