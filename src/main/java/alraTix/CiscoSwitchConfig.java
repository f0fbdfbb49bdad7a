/*
 * Collects the SNMP object identifiers, capabilities and configuration properties used for the
 * switch plugin. Most getters build a new int array by wrapping a base table entry in an snmp4j
 * OID, appending a column number and sometimes a row index, then converting it back. A few getters
 * instead return a stored array unchanged. The capability set and the property descriptors are
 * static, filled once when the class loads, and shared by every caller.
 */
package alraTix;

import com.intel.dcm.intf.plugin.helpers.EntityProperty;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilities;
import com.intel.dcm.intf.plugin.helpers.NodeCapabilityType;
import com.intel.dcm.intf.plugin.helpers.Option;
import com.intel.dcm.intf.plugin.helpers.OptionType;
import com.intel.dcm.intf.plugin.helpers.PropertyEx;

import org.snmp4j.smi.OID;

public class CiscoSwitchConfig {
    /**
     * Base of the standard physical entity table entry; the column numbers declared below it
     * (firmware 9, serial 11, model 13, class 5, description 2) are appended to it by the getters.
     */
    private static final int[] entityPhysicalEntry = { 1, 3, 6, 1, 2, 1, 47, 1, 1, 1, 1 };
    private static final int entPhysicalFirmwareRev = 9;
    private static final int entPhysicalSerialNum = 11;
    private static final int entPhysicalModelName = 13;
    private static final int entClass = 5;
    private static final int entDesc = 2;

    /**
     * Base of the sensor table entry; the type (1), scale (2) and value (4) columns are appended
     * to it, and the value column can also take a sensor index.
     */
    private static final int[] entSensorValueEntry = { 1, 3, 6, 1, 4, 1, 9, 9, 91, 1, 1, 1, 1 };
    private static final int entSensorType = 1;
    private static final int entSensorScale = 2;
    private static final int entSensorValue = 4;

    // iso(1).org(3).dod(6).internet(1).private(4)
    // enterprises(1).cisco(9)

    private static final int[] ciscoProductObjects = { 1, 3, 6, 1, 4, 1, 9 };
    public static final int[] IfPhysAddress        = { 1, 3, 6, 1, 2, 1, 2, 2, 1, 6 };

    // iso(1).org(3).dod(6).internet(1).private(4)
    // enterprises(1).cisco(9).ciscoMgmt(9).ciscoEnergyWiseMIB(683).ciscoEnergyWiseMIBObjects(1)
    private static final int[] energywiseMIBObjects                   = { 1, 3, 6, 1, 4, 1, 9, 9, 683, 1 };
    private static final int   energywiseDomainName                   = 3;
    private static final int   energywiseEnable                       = 23;
    /**
     * Entry base whose power usage column (8) is appended by getEntityPowerUsageNameOID.
     */
    private static final int[] energywiseEntityEntryObjects           = { 1, 3, 6, 1, 4, 1, 9, 9, 683, 1, 6, 1 };
    private static final int   energywiseEntityPowerUsage             = 8;
    /**
     * The two fru arrays already carry their column and are returned without any appended index.
     */
    private static final int[] fruUnitObjects                         = { 1, 3, 6, 1, 4, 1, 9, 9, 117, 1, 1, 1, 1, 2 };
    private static final int[] fruPowerObjects                        = { 1, 3, 6, 1, 4, 1, 9, 9, 117, 1, 1, 2, 1, 3 };
    /**
     * Row index 1 appended by the Child getters, turning a whole column OID into the OID of its
     * first instance, for example firmware column ...47.1.1.1.1.9 becomes ...47.1.1.1.1.9.1.
     */
    private static final int   firstChild                             = 1;
    public static int          NEXUS_CURRENT_UNIT                     = 100;
    public static NodeCapabilityType power                            = NodeCapabilityType.INSTANT_POWER;
    public static final int    NO_ENERGYWISE_VALUE                    = -5;
    public static String       NEXUS_INLET_THERMAL_SENSOR_DESC_INLET  = "INLET";
    public static String       NEXUS_INLET_THERMAL_SENSOR_DESC_INTAKE = "INTAKE";
    public static String       NEXUS_INLET_THERMAL_SENSOR_DESC_AMBIENT = "AMBIENT";

    public static int[] getCiscoOID() {
        return ciscoProductObjects;
    }

    /**
     * Appends the enable column to the objects base, giving 1.3.6.1.4.1.9.9.683.1.23; the domain
     * name getter below does the same with 3.
     */
    public static int[] getEnergywiseEnableNameOID() {
        return new OID(energywiseMIBObjects).append(energywiseEnable).toIntArray();
    }

    public static int[] getEnergywiseDomainNameOID() {
        return new OID(energywiseMIBObjects).append(energywiseDomainName).toIntArray();
    }

    public static int[] getPhysicalAddrOID() {
        return IfPhysAddress;
    }

    /**
     * Without a row index this OID names the whole column, suited to walking it; the Child variant
     * below targets one row.
     */
    public static int[] getFirmwareRevOID() {
        return new OID(entityPhysicalEntry).append(entPhysicalFirmwareRev).toIntArray();
    }

    public static int[] getFirmwareRevChildOID() {
        return new OID(entityPhysicalEntry).append(entPhysicalFirmwareRev).append(firstChild).toIntArray();
    }

    public static int[] getSerialNumOID() {
        return new OID(entityPhysicalEntry).append(entPhysicalSerialNum).toIntArray();
    }

    public static int[] getSerialNumChildOID() {
        return new OID(entityPhysicalEntry).append(entPhysicalSerialNum).append(firstChild).toIntArray();
    }

    public static int[] getModelNameOID() {
        return new OID(entityPhysicalEntry).append(entPhysicalModelName).toIntArray();
    }

    public static int[] getModelNameChildOID() {
        return new OID(entityPhysicalEntry).append(entPhysicalModelName).append(firstChild).toIntArray();
    }

    // for the CISCO nexus SWITCH
    public static int[] getNexusFirmwareRevOID(int moduleLeaf) {
        // Caller chooses the row instead of firstChild; moduleLeaf 22 gives
        // 1.3.6.1.2.1.47.1.1.1.1.9.22, and no range check is applied to the value.
        return new OID(entityPhysicalEntry).append(entPhysicalFirmwareRev).append(moduleLeaf).toIntArray();
    }

    // for the CISCO nexus SWITCH
    public static int[] getNexusSerialNumChildOID(int moduleLeaf) {
        return new OID(entityPhysicalEntry).append(entPhysicalSerialNum).append(moduleLeaf).toIntArray();
    }

    public static int[] getEntityDescOID() {
        // Entity description column: 1.3.6.1.2.1.47.1.1.1.1.2. Nexus system info takes the MAC from it.
        return new OID(entityPhysicalEntry).append(entDesc).toIntArray();
    }

    /**
     * Returns the stored array itself, not a rebuilt one, unlike the OID-building getters.
     */
    public static int[] getFruunitobjects() {
        return fruUnitObjects;
    }

    public static int[] getFrupowerobjects() {
        return fruPowerObjects;
    }

    public static int[] getEntityPowerUsageNameOID() {
        return new OID(energywiseEntityEntryObjects).append(energywiseEntityPowerUsage).toIntArray();
    }

    /**
     * Class column (5) of the physical entity table, returned without a row so it can be walked
     * across all entities.
     */
    public static int[] getEntityClassOID() {
        return new OID(entityPhysicalEntry).append(entClass).toIntArray();
    }

    public static int[] getEntitySensorTypeOID() {
        return new OID(entSensorValueEntry).append(entSensorType).toIntArray();
    }

    public static int[] getEntitySensorScaleOID() {
        return new OID(entSensorValueEntry).append(entSensorScale).toIntArray();
    }

    /**
     * Column-only form of the sensor value OID; the overload below targets one sensor.
     */
    public static int[] getEntitySensorValueOID() {
        return new OID(entSensorValueEntry).append(entSensorValue).toIntArray();
    }

    public static int[] getEntitySensorValueOID(int SensorId) {
        // SensorId becomes the final index, so sensor 7 gives 1.3.6.1.4.1.9.9.91.1.1.1.1.4.7; any
        // int is accepted.
        return new OID(entSensorValueEntry).append(entSensorValue).append(SensorId).toIntArray();
    }

    /**
     * Shared capability set; the static block after it runs only after this initializer, because
     * static initializers execute in textual order, so the set is never null when capabilities are
     * added.
     */
    public static NodeCapabilities plugincapabilities = new NodeCapabilities();
    static {
        // Registers instant power and thermal as the two capabilities advertised for the switch.
        plugincapabilities.addCapability(NodeCapabilityType.INSTANT_POWER);
        plugincapabilities.addCapability(NodeCapabilityType.THERMAL);
    }

    /**
     * Property descriptors whose Options set the handling of each setting: address and protocol
     * are mandatory, protocol is limited to V1, V2C or V3, both passwords are write-only and
     * hidden, PLATFORM_ID is write-once and unique, REQUESTED_TIMEOUT is read-write with default
     * "2", and device type and model are read-only with "Network device" and "Unknown" as
     * defaults.
     */
    public static PropertyEx[] properties = new PropertyEx[] {
        new PropertyEx("SNMP_COMMUNITY_STRING"),
        new PropertyEx("SNMP_USER"),
        new PropertyEx("SNMP_ADDRESS",
                        new Option(OptionType.MANDATORY, "True")),
        new PropertyEx("SNMP_PROTOCOL",
                        new Option(OptionType.MANDATORY, "True"),
                        new Option(OptionType.SELECTION, "V1|V2C|V3")),
        new PropertyEx("SNMP_AUTHENTICATION_PASSWORD",
                        new Option(OptionType.ACCESS_MODE, "WRITE_ONLY"),
                        new Option(OptionType.HIDDEN, "True")),
        new PropertyEx("SNMP_ENCRYPTION_PASSWORD",
                        new Option(OptionType.ACCESS_MODE, "WRITE_ONLY"),
                        new Option(OptionType.HIDDEN, "True")),
        new PropertyEx("SNMP_AUTHENTICATION_PROTOCOL",
                        new Option(OptionType.ACCESS_MODE, "READ_WRITE")),
        new PropertyEx("SNMP_ENCRYPTION_PROTOCOL",
                        new Option(OptionType.ACCESS_MODE, "READ_WRITE")),
        new PropertyEx("PLATFORM_ID",
                        new Option(OptionType.ACCESS_MODE, "WRITE_ONCE"),
                        new Option(OptionType.UNIQUE, "True")),
        new PropertyEx("DEVICE_TYPE",
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY"),
                        new Option(OptionType.DEFAULT, "Network device")),
        new PropertyEx("DEVICE_MODEL",
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY"),
                        new Option(OptionType.DEFAULT, "Unknown")),
        new PropertyEx(EntityProperty.ASSET_TAG.toString(),
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY")),
        new PropertyEx("REQUESTED_TIMEOUT",
                        new Option(OptionType.ACCESS_MODE, "READ_WRITE"),
                        new Option(OptionType.DEFAULT, "2")),

        new PropertyEx(EntityProperty.NODE_IDRAC_TYPE.toString(),
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY")),
        new PropertyEx(EntityProperty.BLADE_FORM_FACTOR.toString(),
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY")),
        new PropertyEx(EntityProperty.MGMT_CONSOLE_URL.toString(),
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY")),
        new PropertyEx(EntityProperty.IDRAC_TAG.toString(),
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY")),
        new PropertyEx(EntityProperty.FIRMWARE_VERSION.toString(),
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY")),
        new PropertyEx(EntityProperty.MGMT_PROCESSOR_TYPE.toString(),
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY")),
        new PropertyEx(EntityProperty.BMC_GUID.toString(),
                        new Option(OptionType.ACCESS_MODE, "READ_ONLY")) };

}
