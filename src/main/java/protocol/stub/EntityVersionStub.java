/*
 * EntityVersion that keeps only a ContentHash through HashNode. getVersionId throws
 * UnsupportedOperationException because no version id is stored.
 */
package protocol.stub;

import app.hash.ContentHash;
import data.node.HashNode;
import messages2.EntityVersion;

public class EntityVersionStub extends HashNode implements EntityVersion {

    public EntityVersionStub(ContentHash hash) {
        super(hash);
    }

    @Override
    public long getVersionId() {
        throw new UnsupportedOperationException("EntityVersion>>getVersionId");
    }

}
