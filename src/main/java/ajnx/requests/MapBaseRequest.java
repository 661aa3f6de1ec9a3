/*
 * Shared state for map and child lookups: a map-mode flag, the key value, a key string, an index
 * and another flag. The copy constructor copies them all, so every step sees the same data.
 */
package ajnx.requests;

import ajnx.gateway.Gateway;
import ajnx.operation.NodeStatement;
import ajnx.operation.OperationFactory;

public class MapBaseRequest<NodeType> extends NodeStatement<NodeType> {

    public boolean mapEnabled;

    public Object mapValue;
    public String mapKey;

    public boolean mapFlag;
    public int mapIndex;

    public MapBaseRequest(boolean mapEnabled,
            boolean lazy,
            Object value,
            Gateway dsl,
            OperationFactory<NodeType> operationFactory)
    {
        super(lazy, dsl, operationFactory);

        this.mapEnabled = mapEnabled;
        this.nodeValue = value;
        // The index starts at -1, and only the child result steps change it.
        this.mapIndex = -1;
        this.mapFlag = true;

    }

    public MapBaseRequest(MapBaseRequest<NodeType> request) {
        super(request);

        this.mapEnabled = request.mapEnabled;

        this.mapValue = request.mapValue;
        this.mapKey = request.mapKey;

        this.mapFlag = request.mapFlag;
        this.mapIndex = request.mapIndex;
    }

}
