/*
 * Keeps one static map from descriptor name to descriptor, filled when the class loads from the
 * TypeRegistry instance. registerAll gathers descriptors from a type info and all its ancestors,
 * register adds each with its nested sub-descriptors, and findDescriptor reads entries back.
 */
package app.hash;

import data.node.TypeInfo;
import data.node.NodeDescriptor;

import json.codec.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.protocol.serializers.TypeRegistry;

public class DescriptorRegistry {

    private final static Map<String, NodeDescriptor<?>> registry;

    static {
        registry = new HashMap<>();
        registerAll(TypeRegistry.getInstance());
    }

    public static void registerAll(TypeInfo typeInfo) {
        // A set, so a descriptor shared by several types is registered once.
        HashSet<NodeDescriptor> descriptors = new HashSet<>();
        List<TypeInfo> typeInfoQueue = new ArrayList<>();
        typeInfoQueue.add(typeInfo);

        // Walk every reachable type info, collecting their descriptors.
        for (int i = 0; i < typeInfoQueue.size(); i++) {
            TypeInfo tInfo = typeInfoQueue.get(i);
            descriptors.addAll(tInfo.getDescriptors());

            for (TypeInfo parent : tInfo.getParents()) {
                if (!typeInfoQueue.contains(parent)) {
                    typeInfoQueue.add(parent);
                }
            }
        }

        for (NodeDescriptor<?> descriptor : descriptors) {
            register(descriptor);
        }
    }


    public static NodeDescriptor<?> findDescriptor(String uid) {
        // An absent name throws rather than returning null.
        if (!registry.containsKey(uid)) {
            throw new RegistryException(StringUtils.concat("ValueDescriptor with uid ", uid, " is not registered here"));
        }
        return registry.get(uid);
    }

    public static void register(NodeDescriptor<?> descriptor) {
        // The first descriptor under a name wins, and recursion stops at known names, so cyclic
        // sub-descriptors end.
        if (!registry.containsKey(descriptor.getName())) {
            registry.put(descriptor.getName(), descriptor);
            for (NodeDescriptor<?> subD : descriptor.getSubDescriptors()) {
                register(subD);
            }
        }
    }

}
