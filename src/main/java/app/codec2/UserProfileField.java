/*
 * Gives one string field of an Address node, with the getter picked by the index fixed at
 * construction. extract forwards to describeFor, so both return the same string.
 */
package app.codec2;

import data.node.Node;
import model.Address;
import valuetypes.PrimitiveType;

class UserProfileField extends PrimitiveType	
{

    public UserProfileField(UserProfileType userProfileType, String name, short uid, int index)
    {
        // Only the name and the number 4 reach PrimitiveType; the descriptor and uid arguments are
        // dropped.
        super(name, 4);
        this.index= index;
    }

    public final int index;

    @Override
    public Object extract(Node node)
    {
        switch (index)
        {
        case 0:
            return describeFor(node);
        case 1:
            return describeFor(node);
        case 2:
            return describeFor(node);
        case 3:
            return describeFor(node);
        case 4:
            return describeFor(node);
        case 5:
            return describeFor(node);
        default:
        case 6:
            return describeFor(node);
        }
    }

    @Override
    public String describeFor(Node node)
    {
        // Indices follow the alphabetical order of the getters: 0 aanstellingUID, 1 achternaam, 2
        // email, 3 telefoonnummer, 4 tussenvoegsel, 5 uid, and 6 or any other value voornaam. An
        // index of 9 therefore also returns getVoornaam.
        switch (index)
        {
        case 0:                                                         
            return ((Address)node).getAanstellingUID();
        case 1:                                                         
            return ((Address)node).getAchternaam();
        case 2:                                                             
            return ((Address)node).getEmail();
        case 3:                                                             
            return ((Address)node).getTelefoonnummer();
        case 4:                                                             
            return ((Address)node).getTussenvoegsel();
        case 5:                                                         
            return ((Address)node).getUid();
        default:
        case 6:                                                         
            return ((Address)node).getVoornaam();
        }
    }

}
