/*
 * Returns one of two KeyedList collections from a SettingsAccessBase node: index 0 gives
 * getAanvraagCategorien, and 1 or any other index gives getLocaties. extract forwards to
 * readLocations, so both return the same list.
 */
package app.codec2;

import collect.immutable.KeyedList;
import data.node.Node;
import model.SettingsAccessBase;
import valuetypes.DescriptorType;
import valuetypes.MapOrCollectionType;

class LocationListField extends MapOrCollectionType
{
    public LocationListField(EmployeeSettingsType employeeSettingsType, DescriptorType<? extends Node> type, String name, short uid, int index)
    {
        // The element descriptor, the name and the value 1 go to MapOrCollectionType; the uid
        // argument is not stored.
        super(type, name, 1);
        this.index= index;
    }

    public final int index;

    @Override
    public Object extract(Node node)
    {
        switch (index)
        {
        case 0:
            return readLocations(node);
        default:
        case 1:
            return readLocations(node);
        }
    }

    public KeyedList readLocations(Node node)
    {
        switch (index)
        {
        case 0:
            return ((SettingsAccessBase)node).getAanvraagCategorien();
        default:
        case 1:
            return ((SettingsAccessBase)node).getLocaties();
        }
    }
}
