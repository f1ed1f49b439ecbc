/*
 * Query of any Node type T, backed only by a ContentHash given to HashNode, with no members of its
 * own.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import data.node.Node;
import messages2.Query;

public class QueryStub<T extends Node> extends HashNode implements Query<T> {

    public QueryStub(ContentHash hash) {
        super(hash);
    }

}
