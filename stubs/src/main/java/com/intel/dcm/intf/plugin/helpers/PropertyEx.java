// Stand-in for the host's plug-in API (the data-centre management host provides the real one at run time).
package com.intel.dcm.intf.plugin.helpers;

import java.util.Arrays;

/** One property of the plug-in's node schema, with its options. */
public class PropertyEx {
    public final String name;
    public final Option[] options;

    public PropertyEx(String name, Option... options) {
        this.name = name;
        this.options = options;
    }

    @Override
    public String toString() {
        return name + " " + Arrays.toString(options);
    }
}
