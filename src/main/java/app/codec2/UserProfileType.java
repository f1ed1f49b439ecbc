/*
 * Describes an Address node made of seven strings, built as a Persoon by create and read back as a
 * PersoonValue. read matches stream keys against the seven UserProfileField codecs, write emits
 * them in one fixed order, and getFields lists the same seven codecs with no mixin. visit and
 * getSubDescriptors report no children, which fits a node that holds only strings.
 */
package app.codec2;

import app.access.Persoon;
import app.hash.ContentHash;
import app.value.PersoonValue;
import com.google.common.collect.ImmutableMap;
import com.fasterxml.jackson.core.JsonParseException;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingDetails;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.Address;
import valuetypes.PrimitiveType;

import java.util.Map;

public class UserProfileType extends AbstractNodeDescriptor
{
    private UserProfileType() {}

    /**
     * Created at class initialization before logger is set; the constructor and the seven field
     * initializers do not use logger.
     */
    private static UserProfileType instance= new UserProfileType();

    public static UserProfileType getInstance()
    {
        return instance;
    }

    public static final String uid= "143501983955565834661181266816363649074";

    @Override
    public String getName()
    {
        return uid;
    }

    public static final Logger logger= LoggerFactory.getLogger(UserProfileType.class);

    /**
     * Each index selects a getter in UserProfileField. For example, telefoonnummerField has index
     * 3, which reads getTelefoonnummer, and uidField has index 5, which reads getUid.
     */
    public final PrimitiveType aanstellingUidField = new UserProfileField(this, "aanstellingUID", (short) 2, 0);
    public final PrimitiveType achternaamField = new UserProfileField(this, "achternaam", (short) 5, 1);
    public final PrimitiveType emailField = new UserProfileField(this, "email", (short) 7, 2);
    public final PrimitiveType telefoonnummerField = new UserProfileField(this, "telefoonnummer", (short) 6, 3);
    public final PrimitiveType tussenvoegselField = new UserProfileField(this, "tussenvoegsel", (short) 4, 4);
    public final PrimitiveType uidField = new UserProfileField(this, "uid", (short) 1, 5);
    public final PrimitiveType voornaamField = new UserProfileField(this, "voornaam", (short) 3, 6);

    /**
     * The method only casts, so a node of another type fails with ClassCastException and an
     * Address yields no child nodes.
     */
    @Override
    public void visit(Node node, NodeVisitor visitor)
    {
        // Only checks the node's type
        Address address= (Address) node;
    }

    @Override
    public NodeDescriptor<?>[] getSubDescriptors()
    {
        return new NodeDescriptor<?>[]
            {
            };
    }

    @Override
    public Node create(ContentHash hash)
    {
        return new Persoon(hash);
    }

    @Override
    public Node wrap(Node node)
    {
        Address self= (Address)node;
        return new ForwardingDetails(self);
    }

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. A key that never
     * appears leaves its string null.
     */
    @Override
    public Node read(DataReader reader, Repository dispatch)
    throws StreamParseException,
           JsonParseException
    {
        // This local hides the static uid constant for the rest of read, so uid below is the
        // parsed value, not the descriptor name.
        String uid= null;
        String aanstellingUID= null;
        String voornaam= null;
        String tussenvoegsel= null;
        String achternaam= null;
        String telefoonnummer= null;
        String email= null;

        while (!reader.isMapEnd())
        {
            String field= reader.readFieldName();
            reader.advance();                 // Open token, skip

            // Keys are compared with each codec's getName, which is the name given at
            // construction, such as "aanstellingUID" with a capital UID.
            if (field.equals(this.uidField.getName()))
                uid= (String)this.uidField.read(reader, dispatch);
            else
                if (field.equals(this.aanstellingUidField.getName()))
                    aanstellingUID= (String)this.aanstellingUidField.read(reader, dispatch);
                else
                    if (field.equals(this.voornaamField.getName()))
                        voornaam= (String)this.voornaamField.read(reader, dispatch);
                    else
                        if (field.equals(this.tussenvoegselField.getName()))
                            tussenvoegsel= (String)this.tussenvoegselField.read(reader, dispatch);
                        else
                            if (field.equals(this.achternaamField.getName()))
                                achternaam= (String)this.achternaamField.read(reader, dispatch);
                            else
                                if (field.equals(this.telefoonnummerField.getName()))
                                    telefoonnummer= (String)this.telefoonnummerField.read(reader, dispatch);
                                else
                                    if (field.equals(this.emailField.getName()))
                                        email= (String)this.emailField.read(reader, dispatch);
                                    else {
                                        // Any other key is logged at info level and skipped, so an
                                        // object with extra keys still reads.
                                        logger.info("{} not found", field);
                                        reader.skipChildren();
                                    }
        }

        // The argument order uid, aanstellingUID, voornaam, tussenvoegsel, achternaam,
        // telefoonnummer, email must stay as it is. All seven are strings, so a swap compiles and
        // silently moves values between fields.
        return new PersoonValue(uid, aanstellingUID, voornaam, tussenvoegsel, achternaam, telefoonnummer, email);
    }

    @Override
    public void write(Node node, ValueWriter writer)
    {
        // Like read, write follows the order uid, aanstellingUID, voornaam, tussenvoegsel,
        // achternaam, telefoonnummer, email, not the declaration order of the codecs.
        Address self= (Address)node;

        writer.writeString(this.uidField, self.getUid());
        writer.writeString(this.aanstellingUidField, self.getAanstellingUID());
        writer.writeString(this.voornaamField, self.getVoornaam());
        writer.writeString(this.tussenvoegselField, self.getTussenvoegsel());
        writer.writeString(this.achternaamField, self.getAchternaam());
        writer.writeString(this.telefoonnummerField, self.getTelefoonnummer());
        writer.writeString(this.emailField, self.getEmail());
    }

    public Map<String, FieldCodec> fieldMap;

    @Override
    public Map<String, FieldCodec> getFields()
    {
        if (this.fieldMap == null)
        {
            ImmutableMap.Builder<String, FieldCodec> builder= new ImmutableMap.Builder<>();

            // There is no mixin here, so the map holds exactly these seven keys; build would throw
            // IllegalArgumentException if two codecs shared a name.
            builder.put(this.uidField.getName(), this.uidField);
            builder.put(this.aanstellingUidField.getName(), this.aanstellingUidField);
            builder.put(this.voornaamField.getName(), this.voornaamField);
            builder.put(this.tussenvoegselField.getName(), this.tussenvoegselField);
            builder.put(this.achternaamField.getName(), this.achternaamField);
            builder.put(this.telefoonnummerField.getName(), this.telefoonnummerField);
            builder.put(this.emailField.getName(), this.emailField);

            // Cached in the public fieldMap for reuse on later calls.
            this.fieldMap= builder.build();
        }

        return this.fieldMap;
    }
}
