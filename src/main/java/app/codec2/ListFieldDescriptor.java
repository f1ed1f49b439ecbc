package app.codec2;

import java.util.List;

import model.AanvraagAccessBase;
import model.CellList;
import model.Dienst;
import model.SterkteAccessBase;
import model.SterkteDeelnameAccessBase;
import data.node.AbstractNodeDescriptor;
import data.node.FieldCodec;
import data.node.Node;
import valuetypes.EnumOrListType;

/**
 * List field whose variant picks the holder type and getter: 0 AanvraagAccessBase, 1 Dienst, 2
 * SterkteAccessBase, 3 SterkteDeelnameAccessBase, and 4 or any other value CellList.
 */
class ListFieldDescriptor extends EnumOrListType {

	// KIEST WELKE LIST VAN WELK NODE TYPE GELEZEN WORDT

	public final int variant;

	public ListFieldDescriptor(AbstractNodeDescriptor codec, FieldCodec itemType, String name, short id, int variant) {
		super(itemType, name, 1);
		this.variant = variant;
	}
	
	@Override
	public Object extract(Node node) {
		
		// Every variant goes to extractList, which makes the actual choice.
		switch (variant) {
		case 0:
			return extractList(node);
		case 1:
			return extractList(node);
		case 2:
			return extractList(node);
		case 3:
			return extractList(node);
		case 4:
			return extractList(node);
		default:
			return extractList(node);
		}
		
	}
	
	public List extractList(Node holder) {
		
		// The node must be of this variant's type, or the cast throws ClassCastException.
		switch (variant) {
		case 0:
			return ((AanvraagAccessBase) holder).getAanvragen();
		case 1:
			return ((Dienst) holder).getMutaties();
		case 2:
			return ((SterkteAccessBase) holder).getRows();
		case 3:
			return ((SterkteDeelnameAccessBase) holder).getDeelnames();
		case 4:
			return ((CellList) holder).getCells();
		default:
			return ((CellList) holder).getCells();
		}
		
	}
	
}
