package ajnx.transport;

import app.flags.Flag;
import app.scheduling.Scheduler;
import nx.remote.Endpoint;

/**
 * What a client connection is made of. The flag tells whether the type filter checks what is sent
 * (first) and what is received (second).
 */
public interface ConnectionSettings {

    public Endpoint endpoint();

    public Codec codec();

    public Flag flag();

    public Policy policy();

    public Scheduler scheduler();

    public int protocolVersion();

    public TypeFilter typeFilter();

}
