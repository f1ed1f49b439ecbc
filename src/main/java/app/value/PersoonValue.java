package app.value;

import model.Address;
import model.AddressVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

/**
 * Holds seven strings as an immutable Address node: a uid, an aanstellingUID, the three name
 * parts, a phone number and an email. Every field goes into the hash, into deepEquals and into
 * toString, so all three stay consistent with each other. hashInto requires the sink to also be an
 * AddressVisitor.
 */
public class PersoonValue extends AbstractNode implements Address {

  protected final String uid;

  protected final String aanstellingUID;

  protected final String voornaam;

  protected final String tussenvoegsel;

  protected final String achternaam;

  protected final String telefoonnummer;

  protected final String email;

  @Override
  public int computeHashCode() {
    // The element order matters for the hash: swapping two strings, such as voornaam and
    // achternaam, usually changes the result because each position is multiplied by a different
    // power of 31.
    return Arrays.hashCode(
      new Object[] { Address.descriptor, uid, aanstellingUID, voornaam, tussenvoegsel, achternaam, telefoonnummer, email }
    );
  }

  public PersoonValue(
    final String uid,
    final String aanstellingUID,
    final String voornaam,
    final String tussenvoegsel,
    final String achternaam,
    final String telefoonnummer,
    final String email) {
    this.uid = uid;
    this.aanstellingUID = aanstellingUID;
    this.voornaam = voornaam;
    this.tussenvoegsel = tussenvoegsel;
    this.achternaam = achternaam;
    this.telefoonnummer = telefoonnummer;
    this.email = email;
  }

  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public NodeDescriptor<Address> getDescriptor() {
    return Address.descriptor;
  }

  @Override
  public String getTelefoonnummer() {
    return telefoonnummer;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((AddressVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    // Equality is decided on the Address interface, so any Address implementation with the same
    // seven getter values matches.
    if (!(node instanceof Address)) {
      return false;
    }
    final Address that = (Address) node;
    // Fields are compared in declaration order and the method returns false at the first mismatch.
    // The order affects only how soon it stops, never the result.
    if (!Objects.equal(uid, that.getUid())) {
      return false;
    }
    if (!Objects.equal(aanstellingUID, that.getAanstellingUID())) {
      return false;
    }
    if (!Objects.equal(voornaam, that.getVoornaam())) {
      return false;
    }
    if (!Objects.equal(tussenvoegsel, that.getTussenvoegsel())) {
      return false;
    }
    if (!Objects.equal(achternaam, that.getAchternaam())) {
      return false;
    }
    if (!Objects.equal(telefoonnummer, that.getTelefoonnummer())) {
      return false;
    }
    if (!Objects.equal(email, that.getEmail())) {
      return false;
    }
    return true;
  }

  @Override
  public String getTussenvoegsel() {
    return tussenvoegsel;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public String getVoornaam() {
    return voornaam;
  }

  @Override
  public String getAchternaam() {
    return achternaam;
  }

  @Override
  public String getAanstellingUID() {
    return aanstellingUID;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("PersoonValue(uid=");
    // Every field is appended with StringBuilder.append(String), which writes a null field as the
    // text "null".
    builder.append(uid).append(", aanstellingUID=").append(aanstellingUID)
      .append(", voornaam=").append(voornaam).append(", tussenvoegsel=").append(tussenvoegsel)
      .append(", achternaam=").append(achternaam).append(", telefoonnummer=").append(telefoonnummer)
      .append(", email=");
    return StringUtils.appendAll(builder, email, ")");
  }
}
