/*
 * Describes how an employee settings node of type SettingsAccessBase is visited, created, wrapped,
 * read from a stream and written out. Ten field codecs are made per instance, each built with this
 * descriptor, a name, a uid and an index that selects a getter in its field class. read matches
 * incoming field names against those codecs and builds a SettingsAccessBaseValue. write emits the
 * same fields in a fixed order, and getFields lists them after the fields of the EmptyRequestType
 * mixin. The shared instance is reached through getInstance.
 */
package app.codec2;

import app.access.SettingsAccess;
import app.hash.ContentHash;
import app.sync.EmptyRequestType;
import app.value.SettingsAccessBaseValue;
import collect.immutable.KeyedList;
import com.google.common.collect.ImmutableMap;
import com.fasterxml.jackson.core.JsonParseException;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import data.node.NodeDescriptor;
import data.node.NodeVisitor;
import data.node.ValueWriter;
import decorator.ForwardingFlags;
import dispatch.Repository;
import json.codec.DataReader;
import json.codec.StreamParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import model.AanvraagCategorie;
import model.Locatie;
import model.SettingsAccessBase;
import valuetypes.BooleanType;
import valuetypes.DescriptorType;
import valuetypes.MapOrCollectionType;
import valuetypes.PrimitiveType;

import java.util.Map;

public class EmployeeSettingsType extends AbstractNodeDescriptor
{
    /**
     * Private, so the static instance below is the only one this class creates.
     */
    private EmployeeSettingsType() {}

    /**
     * This is assigned before logger and emptyRequestType are set. The constructor and field
     * initializers must not use either of them.
     */
    private static EmployeeSettingsType instance= new EmployeeSettingsType();

    public static EmployeeSettingsType getInstance()
    {
        return instance;
    }

    public static final String uid= "187634933398019350664658983557512571417";

    @Override
    public String getName()
    {
        return uid;
    }

    public static final Logger logger= LoggerFactory.getLogger(EmployeeSettingsType.class);

    /**
     * Read only in getFields, which runs after class initialization has set this field.
     */
    private static final EmptyRequestType emptyRequestType= EmptyRequestType.getInstance();

    /**
     * Each index matches a branch in its field class. LocationListField index 0 reads
     * getAanvraagCategorien, while locatiesField below uses index 1 for getLocaties. The five
     * BooleanField codecs use indices 0 to 4, one per flag.
     */
    public final MapOrCollectionType aanvraagCategorienField = new LocationListField(this, new DescriptorType<>(AanvraagCategorie.class), "aanvraagCategorien", (short) 5, 0);
    public final DescriptorType<Locatie> defaultLocatieField = new LocatieAccessor(this, "defaultLocatie", (short) 3, Locatie.descriptor, 1);
    public final PrimitiveType gebruikersnaamField = new MultiStringAccessor(this, "gebruikersnaam", (short) 1, 2);
    public final BooleanType isModelerField = new BooleanField(this, "isModeler", (short) 8, 0);
    public final MapOrCollectionType locatiesField = new LocationListField(this, new DescriptorType<>(Locatie.class), "locaties", (short) 2, 1);
    public final BooleanType magRuilenField = new BooleanField(this, "magRuilen", (short) 6, 1);
    public final BooleanType magQuarinixDeelnemersZienField = new BooleanField(this, "magQuarinixDeelnemersZien", (short) 10, 2);
    public final BooleanType magTelefoonNummersZienField = new BooleanField(this, "magTelefoonNummersZien", (short) 9, 3);
    public final BooleanType magVerlofAanvragenField = new BooleanField(this, "magVerlofAanvragen", (short) 7, 4);
    public final PrimitiveType minutenOffsetField = new IntegerFieldDescriptor(this, "minutenOffset", (short) 4, 8);

    /**
     * Visits child nodes in the order locaties, then defaultLocatie, then aanvraagCategorien. A
     * null list or default location skips that part instead of failing.
     */
    @Override
    public void visit(Node node, NodeVisitor visitor)
    {
        SettingsAccessBase self= (SettingsAccessBase) node;

        if (self.getLocaties() != null)
            for (Locatie locatie : self.getLocaties())
                visitor.visitNode(locatie);

        if (self.getDefaultLocatie() != null)
            visitor.visitNode(self.getDefaultLocatie());

        if (self.getAanvraagCategorien() != null)
            for (AanvraagCategorie aanvraagCategorie : self.getAanvraagCategorien())
                visitor.visitNode(aanvraagCategorie);
    }

    /**
     * Lists the descriptors of the two child types that visit can reach; a new array is returned
     * on each call.
     */
    @Override
    public NodeDescriptor<?>[] getSubDescriptors()
    {
        return new NodeDescriptor<?>[]
            {
             Locatie.descriptor,
             AanvraagCategorie.descriptor,
            };
    }

    @Override
    public Node create(ContentHash hash)
    {
        return new SettingsAccess(hash);
    }

    @Override
    public Node wrap(Node node)
    {
        SettingsAccessBase self= (SettingsAccessBase)node;
        return new ForwardingFlags(self);
    }

    /**
     * Fields may come in any order. A name that appears twice keeps the later value, because each
     * match simply reassigns its local.
     */
    @Override
    public Node read(DataReader reader, Repository dispatch)
    throws StreamParseException,
           JsonParseException
    {
        // These are the defaults for absent fields: null for the name, the lists and the default
        // location, 0 for minutenOffset and false for every flag. An empty object therefore yields
        // a value with all of these.
        String gebruikersnaam= null;
        KeyedList locaties= null;
        Locatie defaultLocatie= null;
        int      minutenOffset= 0;
        KeyedList aanvraagCategorien= null;
        boolean magRuilen= false;
        boolean magVerlofAanvragen= false;
        boolean isModeler= false;
        boolean magTelefoonNummersZien= false;
        boolean magQuarinixDeelnemersZien= false;

        while (!reader.isMapEnd())
        {
            String field= reader.readFieldName();
            reader.advance();

            // Compares against each codec's getName, so the stream keys are the names passed to
            // the field constructors, such as "minutenOffset".
            if (field.equals(this.gebruikersnaamField.getName()))
                gebruikersnaam= (String)this.gebruikersnaamField.read(reader, dispatch);
            else
                if (field.equals(this.locatiesField.getName()))
                    locaties= (KeyedList)this.locatiesField.read(reader, dispatch);
                else
                    if (field.equals(this.defaultLocatieField.getName()))
                        defaultLocatie= (Locatie) this.defaultLocatieField.read(reader, dispatch);
                    else
                        if (field.equals(this.minutenOffsetField.getName()))
                            minutenOffset= (Integer)this.minutenOffsetField.read(reader, dispatch);
                        else
                            if (field.equals(this.aanvraagCategorienField.getName()))
                                aanvraagCategorien= (KeyedList)this.aanvraagCategorienField.read(reader, dispatch);
                            else
                                if (field.equals(this.magRuilenField.getName()))
                                    magRuilen= (Boolean)this.magRuilenField.read(reader, dispatch);
                                else
                                    if (field.equals(this.magVerlofAanvragenField.getName()))
                                        magVerlofAanvragen= (Boolean)this.magVerlofAanvragenField.read(reader, dispatch);
                                    else
                                        if (field.equals(this.isModelerField.getName()))
                                            isModeler= (Boolean)this.isModelerField.read(reader, dispatch);
                                        else
                                            if (field.equals(this.magTelefoonNummersZienField.getName()))
                                                magTelefoonNummersZien= (Boolean)this.magTelefoonNummersZienField.read(reader, dispatch);
                                            else
                                                if (field.equals(this.magQuarinixDeelnemersZienField.getName()))
                                                    magQuarinixDeelnemersZien= (Boolean)this.magQuarinixDeelnemersZienField.read(reader, dispatch);
                                                else {
                                                    // An unknown key is logged at info level and its
                                                    // value is skipped with skipChildren, so reading
                                                    // continues. This includes any key that only the
                                                    // EmptyRequestType mixin lists in getFields.
                                                    logger.info("{} not found", field);
                                                    reader.skipChildren();
                                                }
        }

        // The arguments follow the order gebruikersnaam, locaties, defaultLocatie, minutenOffset,
        // aanvraagCategorien, then the five flags. Swapping two booleans would compile but store
        // the wrong flags.
        return new SettingsAccessBaseValue(gebruikersnaam, locaties, defaultLocatie, minutenOffset, aanvraagCategorien, magRuilen, magVerlofAanvragen, isModeler, magTelefoonNummersZien, magQuarinixDeelnemersZien);
    }

    /**
     * Writes all ten fields in the same order read builds its value. There are no null checks
     * here, so a null list or default location is passed straight to the writer.
     */
    @Override
    public void write(Node node, ValueWriter writer)
    {
        SettingsAccessBase self= (SettingsAccessBase) node;

        writer.writeString(this.gebruikersnaamField, self.getGebruikersnaam());
        writer.writeNodes(this.locatiesField, self.getLocaties());
        writer.writeNode(this.defaultLocatieField, self.getDefaultLocatie());
        writer.writeInteger(this.minutenOffsetField, self.getMinutenOffset());
        writer.writeNodes(this.aanvraagCategorienField, self.getAanvraagCategorien());
        writer.writeBoolean(this.magRuilenField, self.isMagRuilen());
        writer.writeBoolean(this.magVerlofAanvragenField, self.isMagVerlofAanvragen());
        writer.writeBoolean(this.isModelerField, self.isModeler());
        writer.writeBoolean(this.magTelefoonNummersZienField, self.isMagTelefoonNummersZien());
        writer.writeBoolean(this.magQuarinixDeelnemersZienField, self.isMagQuarinixDeelnemersZien());
    }

    /**
     * Filled lazily by getFields and then reused. It is public and not final, so anything that
     * assigns it changes what getFields returns.
     */
    public Map<String, FieldCodec> fieldMap;

    @Override
    public Map<String, FieldCodec> getFields()
    {
        if (this.fieldMap == null)
        {
            ImmutableMap.Builder<String, FieldCodec> builder= new ImmutableMap.Builder<>();

            // Mixin entries go in first. ImmutableMap.Builder.build throws
            // IllegalArgumentException if the mixin already has a key equal to one of the ten
            // names added after it.
            builder.putAll(EmployeeSettingsType.emptyRequestType.getFields());         // Mixin

            builder.put(this.gebruikersnaamField.getName(), this.gebruikersnaamField);

            builder.put(this.locatiesField.getName(), this.locatiesField);
            builder.put(this.defaultLocatieField.getName(), this.defaultLocatieField);
            builder.put(this.minutenOffsetField.getName(), this.minutenOffsetField);
            builder.put(this.aanvraagCategorienField.getName(), this.aanvraagCategorienField);
            builder.put(this.magRuilenField.getName(), this.magRuilenField);
            builder.put(this.magVerlofAanvragenField.getName(), this.magVerlofAanvragenField);
            builder.put(this.isModelerField.getName(), this.isModelerField);
            builder.put(this.magTelefoonNummersZienField.getName(), this.magTelefoonNummersZienField);
            builder.put(this.magQuarinixDeelnemersZienField.getName(), this.magQuarinixDeelnemersZienField);

            // Stored so that later calls return the same map without rebuilding it.
            this.fieldMap= builder.build();
        }

        return this.fieldMap;
    }
}
