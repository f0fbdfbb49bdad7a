/*
 * Wraps one SNMP target behind a single API that forwards get, get-next and walk requests to the
 * library's V1, V2C or V3 implementation. One of the three set*Param methods must run first: it
 * records the version and builds the matching implementation, and every request method then
 * switches on that version to pick the payload type and the implementation to call. Each request
 * is built the same way, by adding every OID or binding to a fresh payload. Asynchronous methods
 * hand results to the supplied listener or event handler, while synchronous ones return the
 * library's response directly.
 */
package alraTix;

import com.intel.dcm.api.helpers.SnmpVariable;
import com.intel.dcm.intf.plugin.helpers.NodeCommEventHandler;
import com.intel.dcm.intf.plugin.helpers.SnmpAlgorithm;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginIllegalArgumentException;
import com.intel.dcm.intf.plugin.helpers.pluginexceptions.PluginInitializationException;

import java.io.IOException;
import java.util.LinkedList;

import ni.snmplib.SnmpCommunicationException;
import ni.snmplib.SnmpGetResponseListener;
import ni.snmplib.SnmpPayloadRespBase;
import ni.snmplib.SnmpV1Impl;
import ni.snmplib.SnmpV1PayloadReq;
import ni.snmplib.SnmpV2CImpl;
import ni.snmplib.SnmpV2CPayloadReq;
import ni.snmplib.SnmpV3Impl;
import ni.snmplib.SnmpV3PayloadReq;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * SnmpSession implements a Network Session for SNMP nodes.  It maps the
 * settings and requests to the SNMP library functions for the specific
 * SNMP version in use (V1, V2C and V3).
 */
public class SnmpSession{

	/**
	 * Only the implementation that matches version is used; calling a different setter later
	 * changes version but leaves the earlier object in place.
	 */
	private SnmpV1Impl 		v1;
	private SnmpV2CImpl 	v2c;
	private SnmpV3Impl 		v3;


	/**
	 * Null until a set*Param method runs; a switch on a null enum throws NullPointerException, so
	 * any request made before setup fails.
	 */
	protected SnmpVersion		version;

	public	void	setV1Param(String ipAddress,
			String communityString,
			int snmpTimeout) throws IOException{
		// Because version is set before the implementation is configured, a setter that throws
		// partway still leaves requests routed to V1.
		this.version = SnmpVersion.V1;
		this.v1 = new SnmpV1Impl();
		this.v1.setTimeout(snmpTimeout);
		this.v1.setAddress(ipAddress);
		this.v1.setCommunity(communityString);
	}

	public	void	setV2CParam(String ipAddress,
			String communityString,
			int snmpTimeout) throws IOException{
		this.version = SnmpVersion.V2C;
		this.v2c = new SnmpV2CImpl();
		this.v2c.setTimeout(snmpTimeout);
		this.v2c.setAddress(ipAddress);
		this.v2c.setCommunity(communityString);
	}

	public void setV3Param(String ipAddress, String user, SnmpAlgorithm authAlg, String authPass,
			SnmpAlgorithm privAlg, String privPass, int snmpTimeout) throws 
			PluginInitializationException,IOException, SnmpCommunicationException, PluginIllegalArgumentException {
		byte	secLevel;

		this.version = SnmpVersion.V3;
		this.v3 = new SnmpV3Impl();
		this.v3.setTimeout(snmpTimeout);
		this.v3.setAddress(ipAddress);

		// security level: 2 = auth and privacy, 1 = auth without privacy, 0 = neither
		if (authPass != null){
			if (privPass != null){
				secLevel = 2;
			}else{
				secLevel = 1;
			}
		}else{
			if (privPass != null){
				// Privacy without authentication is rejected, since none of the three levels
				// covers that combination.
				throw new PluginInitializationException("Auth[" + authPass + "]and Priv[***]are mismatch");
			}else{
				secLevel = 0;
			}
		}

		// The computed level is passed along with all the credentials; at level 0 both passwords
		// are null.
		this.v3.setUSMParam(secLevel, user, authAlg, authPass, privAlg, privPass);
	}

	public void getNext(int[] oid, SnmpGetResponseListener listener,CallbackContext context) 
			throws PluginInitializationException, IOException {
		// Wraps the single OID as a one-row array so both overloads share one code path.
		getNext(new int[][] { oid }, listener,context);
	}

	public void getNext(int[][] oids, SnmpGetResponseListener listener, CallbackContext context) 
			throws PluginInitializationException, IOException {
		SnmpV1PayloadReq v1req;
		SnmpV2CPayloadReq v2creq;
		SnmpV3PayloadReq v3req;

		// For an empty oids array the loops add nothing, so the request goes out with no
		// variables.
		switch(this.version){
		case V1:
			v1req = new SnmpV1PayloadReq();
			for (int i=0; i<oids.length; i++)
				v1req.addVar(oids[i]);
			this.v1.asynGetNext(v1req, listener,context);
			break;
		case V2C:
			v2creq = new SnmpV2CPayloadReq();
			for (int i=0; i<oids.length; i++)
				v2creq.addVar(oids[i]);
			this.v2c.asynGetNext(v2creq, listener,context);
			break;
		case V3:
			v3req = new SnmpV3PayloadReq();
			for (int i=0; i<oids.length; i++)
				v3req.addVar(oids[i]);
			this.v3.asynGetNext(v3req, listener,context);
			break;
		}
	}

	public SnmpPayloadRespBase synGetNext(int[][] oids)
			throws PluginInitializationException, IOException, SnmpCommunicationException {
		SnmpV1PayloadReq v1req;
		SnmpV2CPayloadReq v2creq;
		SnmpV3PayloadReq req;

		switch(this.version){
		case V1:
			v1req = new SnmpV1PayloadReq();
			for (int i=0; i<oids.length; i++)
				v1req.addVar(oids[i]);
			return this.v1.getNext(v1req);
		case V2C:
			v2creq = new SnmpV2CPayloadReq();
			for (int i=0; i<oids.length; i++)
				v2creq.addVar(oids[i]);
			return this.v2c.getNext(v2creq);
		// Here any version other than V1 and V2C falls to V3, where the other methods use an
		// explicit V3 case.
		default:
			req = new SnmpV3PayloadReq();
			for (int i=0; i<oids.length; i++)
				req.addVar(oids[i]);	
			return this.v3.getNext(req);
		}
	}

	public void walk(VariableBinding vb, NodeCommEventHandler nceh) throws 
			PluginInitializationException, IOException {
		SnmpV1PayloadReq v1req;
		SnmpV2CPayloadReq v2creq;
		SnmpV3PayloadReq v3req;

		switch(this.version){
		case V1:
			v1req = new SnmpV1PayloadReq();
			v1req.addVar(vb);
			// Runs the walk synchronously, then delivers all collected variables to the handler in
			// one event with null as the second argument.
			nceh.handleEvent(this.v1.walk(v1req,vb.getOid()), null);
			break;
		case V2C:
			v2creq = new SnmpV2CPayloadReq();
			v2creq.addVar(vb);
			nceh.handleEvent(this.v2c.walk(v2creq,vb.getOid()), null);
			break;
		case V3:
			v3req = new SnmpV3PayloadReq();
			v3req.addVar(vb);
			nceh.handleEvent(this.v3.walk(v3req,vb.getOid()), null);
			break;
		}
	}

	public void asyncWalk(OID oId, NodeCommEventHandler nceh) throws PluginInitializationException, IOException{
        // Only the OID is set on the binding, so it carries no value into the request.
        VariableBinding vb = new VariableBinding();
		vb.setOid(oId);

		SnmpV1PayloadReq v1req;
		SnmpV2CPayloadReq v2creq;
		SnmpV3PayloadReq v3req;

		switch(this.version){
		case V1:
			v1req = new SnmpV1PayloadReq();
			v1req.addVar(vb);
			// Unlike walk, results reach the handler through the library's own asynchronous
			// callbacks rather than in one call from here.
			this.v1.asynWalk(v1req, nceh);
			break;
		case V2C:
			v2creq = new SnmpV2CPayloadReq();
			v2creq.addVar(vb);
			this.v2c.asynWalk(v2creq, nceh);
			break;
		case V3:
			v3req = new SnmpV3PayloadReq();
			v3req.addVar(vb);
			this.v3.asynWalk(v3req, nceh);
			break;
		}
	}

	/**
	 * Returns the library's list of walked variables to the caller; no handler is notified.
	 */
	public LinkedList<SnmpVariable> syncWalk(OID oId) throws PluginInitializationException, IOException{
        VariableBinding vb = new VariableBinding();
		vb.setOid(oId);

		SnmpV1PayloadReq v1req;
		SnmpV2CPayloadReq v2creq;
		SnmpV3PayloadReq v3req;

		switch(this.version){
		case V1:
			v1req = new SnmpV1PayloadReq();
			v1req.addVar(vb);
			return this.v1.walk(v1req, vb.getOid());
		case V2C:
			v2creq = new SnmpV2CPayloadReq();
			v2creq.addVar(vb);
			return this.v2c.walk(v2creq, vb.getOid());
		case V3:
			v3req = new SnmpV3PayloadReq();
			v3req.addVar(vb);
			return this.v3.walk(v3req, vb.getOid());
		}

		return null;
	}
	/**
	 * Asynchronous get of a single OID; the response goes to listener together with context.
	 */
	public void get(OID oId, SnmpGetResponseListener listener, CallbackContext context) 
			throws PluginInitializationException, IOException {
		SnmpV1PayloadReq v1req;
		SnmpV2CPayloadReq v2creq;
		SnmpV3PayloadReq v3req;
        VariableBinding vb = new VariableBinding();
		vb.setOid(oId);

		switch(this.version){
		case V1:
			v1req = new SnmpV1PayloadReq();
			v1req.addVar(vb);
			this.v1.asynGet(v1req,listener, context);
			break;
		case V2C:
			v2creq = new SnmpV2CPayloadReq();
			v2creq.addVar(vb);
			this.v2c.asynGet(v2creq,listener, context);
			break;
		case V3:
			v3req = new SnmpV3PayloadReq();
			v3req.addVar(vb);
			this.v3.asynGet(v3req,listener, context);
			break;
		}
	}

}
