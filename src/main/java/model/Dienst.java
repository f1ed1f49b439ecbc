/*
 * Node and Container for one shift, keyed by getUid. It carries a joda DateTime range, a Locatie,
 * several strings and the string list getMutaties.
 */
package model;

import app.codec2.MutatieSerializer;
import data.node.Container;
import data.node.Node;
import java.util.List;
import org.joda.time.DateTime;

/**
 * One shift.
 */
public interface Dienst extends Node, Container {
    MutatieSerializer descriptor = MutatieSerializer.getInstance();

    String getUid();
    DateTime getVan();
    DateTime getTot();
    Locatie getLocatie();
    String getSoort();
    String getSoortBeknopt();
    String getTaak();
    List<String> getMutaties();
    String getMutatieInfoBeknopt();
}
