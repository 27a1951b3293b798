/*
 * Encodes one rom_id value as a JCE struct under tag 0, which writeTo emits and readFrom decodes
 * using the same tag number.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserGroupReq extends JceStruct implements Cloneable {
	/**
	 * Defaults to 0, and readFrom keeps this value when tag 0 is missing from the input.
	 */
	public long rom_id = 0L;

	public GetUserGroupReq() {
	}

	public GetUserGroupReq(long rom_id) {
		this.rom_id = rom_id;
	}

	public String className() {
		return "TRom.GetUserGroupReq";
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.display(rom_id, "rom_id");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer jd = new JceDisplayer(sb, level);
		jd.displaySimple(this.rom_id, false);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		// The null case has already returned false, so equality here rests on rom_id alone.
		GetUserGroupReq t = (GetUserGroupReq) o;
		return (JceUtil.equals(this.rom_id, t.rom_id));
	}

	public String fullClassName() {
		return "TRom.GetUserGroupReq";
	}

	public long getRom_id() {
		return rom_id;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.rom_id = _is.read(this.rom_id, 0, false);
	}

	public void setRom_id(long rom_id) {
		this.rom_id = rom_id;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Always written, even when it is 0, since a primitive has no null case.
		_os.write(this.rom_id, 0);
	}

}
