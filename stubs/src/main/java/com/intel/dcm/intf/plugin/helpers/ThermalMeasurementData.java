// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

public class ThermalMeasurementData {
    public int avgValue;
    public int currentValue;
    public int maxValue;
    public int minValue;
}
