// Replacement for the SNMP library ni.snmplib, which the host provides at run time: real SNMP through snmp4j.
package ni.snmplib;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * What the three SNMP versions share: one snmp4j session over UDP for every request, and the
 * threads that hand asynchronous answers to their listeners.
 */
public abstract class SnmpBaseImpl<R extends SnmpPayloadReqBase> {
    private static final int AGENT_PORT = 161;
    private static volatile Snmp snmp;
    private static volatile ExecutorService callbacks;

    protected final Target<UdpAddress> target;

    protected SnmpBaseImpl(Target<UdpAddress> target, int version) {
        this.target = target;
        target.setVersion(version);
        target.setRetries(0);
    }

    public static synchronized void init() throws Exception {
        if (snmp != null) return;
        SecurityProtocols protocols = SecurityProtocols.getInstance();
        protocols.addAuthenticationProtocol(new AuthMD5());
        protocols.addAuthenticationProtocol(new AuthSHA());
        protocols.addPrivacyProtocol(new PrivDES());
        protocols.addPrivacyProtocol(new PrivAES128());
        Snmp session = new Snmp(new DefaultUdpTransportMapping());
        MPv3 mpv3 = (MPv3) session.getMessageProcessingModel(MPv3.ID);
        SecurityModels.getInstance().addSecurityModel(new USM(protocols, new OctetString(mpv3.getLocalEngineID()), 0));
        session.listen();
        callbacks = Executors.newCachedThreadPool();
        snmp = session;
    }

    public static synchronized void fina() throws Exception {
        if (snmp == null) return;
        snmp.close();
        callbacks.shutdown();
        snmp = null;
        callbacks = null;
    }

    static Snmp session() throws PluginInitializationException {
        Snmp session = snmp;
        if (session == null) throw new PluginInitializationException("SNMP library is not initialised");
        return session;
    }

    /** @param seconds how long a request waits for its answer */
    public void setTimeout(int seconds) {
        target.setTimeout(seconds * 1000L);
    }

    /** @param host the agent's host name or address; it answers on UDP port 161 */
    public void setAddress(String host) throws IOException {
        target.setAddress(new UdpAddress(InetAddress.getByName(host), AGENT_PORT));
    }

    public SnmpPayloadRespBase getNext(R req) throws PluginInitializationException, IOException {
        return new SnmpPayloadRespBase(request(req.pdu(PDU.GETNEXT)));
    }

    public void asynGetNext(R req, SnmpGetResponseListener listener, Object userObj)
            throws PluginInitializationException, IOException {
        send(req.pdu(PDU.GETNEXT), listener, userObj);
    }

    public void asynGet(R req, SnmpGetResponseListener listener, Object userObj)
            throws PluginInitializationException, IOException {
        send(req.pdu(PDU.GET), listener, userObj);
    }

    /**
     * GETNEXT from root until an answer leaves its subtree, ends the MIB view or carries an error
     * status (a V1 agent's noSuchName past its last OID).
     */
    public LinkedList<SnmpVariable> walk(R req, OID root) throws PluginInitializationException, IOException {
        LinkedList<SnmpVariable> variables = new LinkedList<>();
        OID next = root;
        while (true) {
            PDU pdu = req.newPdu();
            pdu.setType(PDU.GETNEXT);
            pdu.add(new VariableBinding(next));
            PDU response = request(pdu);
            VariableBinding vb = response.get(0);
            if (response.getErrorStatus() != PDU.noError || vb.isException() || !vb.getOid().startsWith(root))
                return variables;
            variables.add(new SnmpVariable(vb.getOid().toDottedString(), vb.getVariable().toString()));
            next = vb.getOid();
        }
    }

    /** Walks from the request's OID on another thread and hands the list, or the error, to nceh. */
    public void asynWalk(R req, NodeCommEventHandler nceh) throws PluginInitializationException {
        session();
        OID root = req.firstOid();
        callbacks.execute(() -> {
            LinkedList<SnmpVariable> variables;
            try {
                variables = walk(req, root);
            } catch (Exception e) {
                nceh.handleEvent(null, e);
                return;
            }
            nceh.handleEvent(variables, null);
        });
    }

    private PDU request(PDU pdu) throws PluginInitializationException, IOException {
        ResponseEvent<UdpAddress> event = session().send(pdu, target);
        IOException error = failure(event);
        if (error != null) throw error;
        return event.getResponse();
    }

    /**
     * The listener is called on a thread of its own, never on snmp4j's transport thread, so that
     * it may itself make blocking requests.
     */
    private void send(PDU pdu, SnmpGetResponseListener listener, Object userObj)
            throws PluginInitializationException, IOException {
        Snmp session = session();
        ExecutorService executor = callbacks;
        session.send(pdu, target, userObj, new ResponseListener() {
            @Override
            public <A extends Address> void onResponse(ResponseEvent<A> event) {
                session.cancel(event.getRequest(), this);
                SnmpTransmitCtx ctx = new SnmpTransmitCtx();
                ctx.userObj = userObj;
                ctx.error = failure(event);
                SnmpPayloadRespBase response = ctx.error == null ? new SnmpPayloadRespBase(event.getResponse()) : null;
                executor.execute(() -> listener.onResponse(response, ctx));
            }
        });
    }

    /** @return null for an answer, else what went wrong: no answer is a TIME_OUT */
    private IOException failure(ResponseEvent<?> event) {
        if (event.getError() != null)
            return new IOException(event.getError().getMessage(), event.getError());
        PDU response = event.getResponse();
        if (response == null)
            return new SnmpCommunicationException(SnmpCommunicationException.SnmpCommunicationExceptionReason.TIME_OUT,
                    "no answer from " + target.getAddress() + " within " + target.getTimeout() + " ms");
        if (response.getType() == PDU.REPORT)
            return new IOException("agent refused the request: " + response.getVariableBindings());
        return null;
    }
}
