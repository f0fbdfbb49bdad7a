// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

import com.intel.dcm.intf.plugin.helpers.SnmpAlgorithm;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;

import org.snmp4j.UserTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;

/** SNMP v3 with the user-based security model; the agent's engine is discovered by snmp4j. */
public class SnmpV3Impl extends SnmpBaseImpl<SnmpV3PayloadReq> {
    public SnmpV3Impl() {
        super(new UserTarget<UdpAddress>(), SnmpConstants.version3);
    }

    /**
     * @param secLevel 0 = noAuthNoPriv, 1 = authNoPriv, 2 = authPriv
     */
    public void setUSMParam(byte secLevel, String user, SnmpAlgorithm authAlg, String authPass,
            SnmpAlgorithm privAlg, String privPass) throws PluginInitializationException, PluginIllegalArgumentException {
        OID auth = secLevel >= 1 ? protocol(authAlg, "authentication") : null;
        OID priv = secLevel == 2 ? protocol(privAlg, "encryption") : null;
        OctetString name = new OctetString(user);
        session().getUSM().addUser(name, new UsmUser(name, auth, auth == null ? null : new OctetString(authPass),
                priv, priv == null ? null : new OctetString(privPass)));
        target.setSecurityName(name);
        target.setSecurityLevel(secLevel + 1);
    }

    private static OID protocol(SnmpAlgorithm algorithm, String use) throws PluginIllegalArgumentException {
        if (algorithm == null) throw new PluginIllegalArgumentException("SNMP V3: " + use + " password without its protocol");
        switch (algorithm) {
        case MD5:
            return AuthMD5.ID;
        case SHA:
            return AuthSHA.ID;
        case DES:
            return PrivDES.ID;
        default:
            return PrivAES128.ID;
        }
    }
}
