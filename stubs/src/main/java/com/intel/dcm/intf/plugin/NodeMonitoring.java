// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin;

import com.intel.dcm.intf.plugin.helpers.Loadfactors;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.StatisticsDomainId;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;

/** Measurements and sampling periods of one node. */
public interface NodeMonitoring {
    void getNodePowerMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getNodePowerMeasurementInCorrectionTime(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getNodePowerMeasurementEx(NodeCommEventHandler nceh, StatisticsDomainId domainId)
            throws PluginIllegalArgumentException;

    void getNodeInstantaneousPowerData(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getNodeThermalMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getNodeOutletThermalMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getNodeAirflowMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getNodeSensorMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getNodeTempHealthSensorMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getFanFailureMeasurement(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getHealthData(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getPSUPowerData(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getStaticCUPSData(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getLoadfactors(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void setLoadfactors(NodeCommEventHandler nceh, Loadfactors loadfactors) throws PluginIllegalArgumentException;

    void getAvailablePowerSamplingPeriods(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void getAvailablePowerSamplingPeriodsEx(NodeCommEventHandler nceh, StatisticsDomainId domainId)
            throws PluginIllegalArgumentException;

    void setPowerSamplingPeriod(NodeCommEventHandler nceh, int samplingPeriod) throws PluginIllegalArgumentException;

    void setPowerSamplingPeriodEx(NodeCommEventHandler nceh, int samplingPeriod, StatisticsDomainId domainId)
            throws PluginIllegalArgumentException;

    void removePowerSamplingPeriod(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void removePowerSamplingPeriodEx(NodeCommEventHandler nceh, StatisticsDomainId domainId)
            throws PluginIllegalArgumentException;

    void getAvailableThermalSamplingPeriods(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;

    void setThermalSamplingPeriod(NodeCommEventHandler nceh, int samplingPeriod) throws PluginIllegalArgumentException;

    void removeThermalSamplingPeriod(NodeCommEventHandler nceh) throws PluginIllegalArgumentException;
}
