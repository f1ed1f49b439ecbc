/*
 * Reads one of five permission flags from a SettingsAccessBase node, with the getter fixed by the
 * index passed at construction. extract simply forwards to readBoolean, so both return the same
 * boxed value for a given node.
 */
package app.codec2;

import data.node.Node;
import model.SettingsAccessBase;
import valuetypes.BooleanType;

/**
 * Reads a flag from EmployeeSettings by index: 0 isModeler, 1 magRuilen, 2
 * magQuarinixDeelnemersZien, 3 magTelefoonNummersZien, and 4 or any other value magVerlofAanvragen.
 */
class BooleanField extends BooleanType
{
    /**
     * Only the name, handed to BooleanType, and the index are kept; the descriptor and uid
     * arguments are not stored.
     */
    public BooleanField(EmployeeSettingsType employeeSettingsType, String name, short uid, int index)
    {
        super(name);
        this.index= index;
    }

    public final int index;

    @Override
    public Object extract(Node node)
    {
        switch (index)
        {
        case 0:
            return readBoolean(node);
        case 1:
            return readBoolean(node);
        case 2:
            return readBoolean(node);
        case 3:
            return readBoolean(node);
        default:
        case 4:
            return readBoolean(node);
        }
    }

    /**
     * A node that is not a SettingsAccessBase fails the cast with ClassCastException.
     */
    public Boolean readBoolean(Node node)
    {
        switch (index)
        {
        case 0:
            return ((SettingsAccessBase)node).isModeler();
        case 1:
            return ((SettingsAccessBase)node).isMagRuilen();
        case 2:
            return ((SettingsAccessBase)node).isMagQuarinixDeelnemersZien();
        case 3:
            return ((SettingsAccessBase)node).isMagTelefoonNummersZien();
        default:
        case 4:
            return ((SettingsAccessBase)node).isMagVerlofAanvragen();
        }
    }
}
