package app.mapping;

import data.node.Node;

import json.codec.TypeIdResolver;

import app.cache2.KeyProvider;

/**
 * Any kind other than 0 or 1 takes the node branch, so the model must then be a Node and the value
 * a TypeIdResolver.
 */
public class ValueMapper implements KeyProvider {
    public final int kind;
    private final Object value;

    public ValueMapper(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    // 0: the fixed value, 1: the wrapped provider's key as text, otherwise the node's value for the resolver
    @Override
    public Object get(Object model) {
        switch (kind) {
            case 0: return value;
            case 1: return ((KeyProvider)this.value).get(model).toString();
            default: return ((Node)model).hashFor((TypeIdResolver)this.value);
        }
    }
}
