/*
 * LoginValue node holding only a ContentHash; getValue and getLoginUid both throw
 * UnsupportedOperationException, so neither field can be read from it.
 */
package sync.responses;

import app.hash.ContentHash;
import app.protocol.messages.LoginValue;
import data.node.HashNode;
import data.node.Node;

public class SecureValue extends HashNode implements LoginValue {

    public SecureValue(final ContentHash hash) {
        super(hash);
    }

    @Override
    public Node getValue() {
        throw new UnsupportedOperationException("SecureValue>>getValue");
    }

    @Override
    public String getLoginUid() {
        throw new UnsupportedOperationException("SecureValue>>getLoginUID");
    }

}
