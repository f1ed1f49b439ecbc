/*
 * Holds three strings as an immutable SterkteDeelname node: naam, detail and tel. All three feed
 * the hash, deepEquals and toString, so equal values hash alike. hashInto requires the sink to be
 * a SterkteDeelnameVisitor.
 */
package app.value;

import model.SterkteDeelname;
import model.SterkteDeelnameVisitor;
import com.google.common.base.Objects;
import app.hash.HashSink;
import data.node.AbstractNode;
import data.node.NodeDescriptor;
import json.codec.StringUtils;

import java.util.Arrays;

public class QuarinixDeelnameValue extends AbstractNode implements SterkteDeelname {

  protected final String naam;

  protected final String detail;

  protected final String tel;

  @Override
  public int computeHashCode() {
    // With three strings the result is ((31 + descriptor hash) * 31 + naam hash) * 31 + detail
    // hash, then times 31 plus the tel hash. A null string adds 0.
    return Arrays.hashCode(new Object[] { SterkteDeelname.descriptor, naam, detail, tel });
  }

  public QuarinixDeelnameValue(
    final String naam,
    final String detail,
    final String tel) {
    this.naam = naam;
    this.detail = detail;
    this.tel = tel;
  }

  @Override
  public NodeDescriptor<SterkteDeelname> getDescriptor() {
    return SterkteDeelname.descriptor;
  }

  @Override
  public void hashInto(final HashSink hashSink) {
    ((SterkteDeelnameVisitor) hashSink).visit(this);
  }

  @Override
  protected boolean deepEquals(final AbstractNode node) {
    if (this == node) {
      return true;
    }
    // Equality is checked on the interface, so any SterkteDeelname with matching naam, detail and
    // tel is equal to this value.
    if (!(node instanceof SterkteDeelname)) {
      return false;
    }
    final SterkteDeelname that = (SterkteDeelname) node;
    if (!Objects.equal(naam, that.getNaam())) {
      return false;
    }
    if (!Objects.equal(detail, that.getDetail())) {
      return false;
    }
    if (!Objects.equal(tel, that.getTel())) {
      return false;
    }
    return true;
  }

  @Override
  public String getDetail() {
    return detail;
  }

  @Override
  public String getNaam() {
    return naam;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("QuarinixDeelnameValue(naam=");
    // Null fields print as "null" because append(String) writes that text for null.
    builder.append(naam).append(", detail=").append(detail).append(", tel=");
    return StringUtils.appendAll(builder, tel, ")");
  }

  @Override
  public String getTel() {
    return tel;
  }
}
