package unnamed;

import com.zalmeza.android.fpjs_pro_internal.r8;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * A class that resolves names
 */
public abstract class TypeNameDecoder {

    /**
     * Shared by every instance; the a93 table is read from this holder through getValue on each
     * call to resolveName.
     */
    public static final k01 lazyNames = kotlin.a_2.a(r8.e);

    public TypeNameDecoder() {}

    /**
     * Gets the name assigned to this type.
     *
     * @return the type's name
     */
    public final String resolveName() {
        // The holder's value must be an a93, or this cast throws ClassCastException.
        a93 names = (a93) lazyNames.getValue();
        // Each branch below picks a position in this list, so it needs at least 160 entries
        // (indices 0 to 159) or get throws IndexOutOfBoundsException.
        List<byte[]> indices = sr3.a;
        int blobIndex;
        // The chain compares this object with the b instance of each type in a fixed order, and
        // the first match wins. The number each type gets must stay in step with its entry in
        // sr3.a. A new type needs both a new branch and a matching list entry. Reordering the
        // branches hands later types the wrong bytes.
        if (bv0.c(this, ha3.b)) {
            blobIndex = 0;
        } else if (bv0.c(this, ks3.b)) {
            blobIndex = 1;
        } else if (bv0.c(this, ys3.b)) {
            blobIndex = 2;
        } else if (bv0.c(this, xt3.b)) {
            blobIndex = 3;
        } else if (bv0.c(this, ru3.b)) {
            blobIndex = 4;
        } else if (bv0.c(this, x43.b)) {
            blobIndex = 5;
        } else if (bv0.c(this, x63.b)) {
            blobIndex = 6;
        } else if (bv0.c(this, t83.b)) {
            blobIndex = 7;
        } else if (bv0.c(this, om3.b)) {
            blobIndex = 8;
        } else if (bv0.c(this, ob3.b)) {
            blobIndex = 9;
        } else if (bv0.c(this, vd3.b)) {
            blobIndex = 10;
        } else if (bv0.c(this, uf3.b)) {
            blobIndex = 11;
        } else if (bv0.c(this, lh3.b)) {
            blobIndex = 12;
        } else if (bv0.c(this, qi3.b)) {
            blobIndex = 13;
        } else if (bv0.c(this, hj3.b)) {
            blobIndex = 14;
        } else if (bv0.c(this, xj3.b)) {
            blobIndex = 15;
        } else if (bv0.c(this, xk3.b)) {
            blobIndex = 16;
        } else if (bv0.c(this, xl3.b)) {
            blobIndex = 17;
        } else if (bv0.c(this, yt3.b)) {
            blobIndex = 18;
        } else if (bv0.c(this, en3.b)) {
            blobIndex = 19;
        } else if (bv0.c(this, vn3.b)) {
            blobIndex = 20;
        } else if (bv0.c(this, po3.b)) {
            blobIndex = 21;
        } else if (bv0.c(this, gp3.b)) {
            blobIndex = 22;
        } else if (bv0.c(this, wp3.b)) {
            blobIndex = 23;
        } else if (bv0.c(this, pq3.b)) {
            blobIndex = 24;
        } else if (bv0.c(this, dr3.b)) {
            blobIndex = 25;
        } else if (bv0.c(this, ri3.b)) {
            blobIndex = 26;
        } else if (bv0.c(this, pm3.b)) {
            blobIndex = 27;
        } else if (bv0.c(this, fn3.b)) {
            blobIndex = 28;
        } else if (bv0.c(this, wn3.b)) {
            blobIndex = 29;
        } else if (bv0.c(this, qo3.b)) {
            blobIndex = 30;
        } else if (bv0.c(this, hp3.b)) {
            blobIndex = 31;
        } else if (bv0.c(this, xp3.b)) {
            blobIndex = 32;
        } else if (bv0.c(this, qq3.b)) {
            blobIndex = 33;
        } else if (bv0.c(this, er3.b)) {
            blobIndex = 34;
        } else if (bv0.c(this, ur3.b)) {
            blobIndex = 35;
        } else if (bv0.c(this, ms3.b)) {
            blobIndex = 36;
        } else if (bv0.c(this, at3.b)) {
            blobIndex = 37;
        } else if (bv0.c(this, zt3.b)) {
            blobIndex = 38;
        } else if (bv0.c(this, tu3.b)) {
            blobIndex = 39;
        } else if (bv0.c(this, z43.b)) {
            blobIndex = 40;
        } else if (bv0.c(this, z63.b)) {
            blobIndex = 41;
        } else if (bv0.c(this, ja3.b)) {
            blobIndex = 42;
        } else if (bv0.c(this, qb3.b)) {
            blobIndex = 43;
        } else if (bv0.c(this, wf3.b)) {
            blobIndex = 44;
        } else if (bv0.c(this, zj3.b)) {
            blobIndex = 45;
        } else if (bv0.c(this, zk3.b)) {
            blobIndex = 46;
        } else if (bv0.c(this, qm3.b)) {
            blobIndex = 47;
        } else if (bv0.c(this, xn3.b)) {
            blobIndex = 48;
        } else if (bv0.c(this, ro3.b)) {
            blobIndex = 49;
        } else if (bv0.c(this, bt3.b)) {
            blobIndex = 50;
        } else if (bv0.c(this, a53.b)) {
            blobIndex = 51;
        } else if (bv0.c(this, yd3.b)) {
            blobIndex = 52;
        } else if (bv0.c(this, xf3.b)) {
            blobIndex = 53;
        } else if (bv0.c(this, oh3.b)) {
            blobIndex = 54;
        } else if (bv0.c(this, ak3.b)) {
            blobIndex = 55;
        } else if (bv0.c(this, am3.b)) {
            blobIndex = 56;
        } else if (bv0.c(this, rm3.b)) {
            blobIndex = 57;
        } else if (bv0.c(this, hn3.b)) {
            blobIndex = 58;
        } else if (bv0.c(this, yn3.b)) {
            blobIndex = 59;
        } else if (bv0.c(this, so3.b)) {
            blobIndex = 60;
        } else if (bv0.c(this, sq3.b)) {
            blobIndex = 61;
        } else if (bv0.c(this, gr3.b)) {
            blobIndex = 62;
        } else if (bv0.c(this, wr3.b)) {
            blobIndex = 63;
        } else if (bv0.c(this, c53.b)) {
            blobIndex = 64;
        } else if (bv0.c(this, b73.b)) {
            blobIndex = 65;
        } else if (bv0.c(this, y83.b)) {
            blobIndex = 66;
        } else if (bv0.c(this, qh3.b)) {
            blobIndex = 67;
        } else if (bv0.c(this, tm3.b)) {
            blobIndex = 68;
        } else if (bv0.c(this, bq3.b)) {
            blobIndex = 69;
        } else if (bv0.c(this, yr3.b)) {
            blobIndex = 70;
        } else if (bv0.c(this, d53.b)) {
            blobIndex = 71;
        } else if (bv0.c(this, c73.b)) {
            blobIndex = 72;
        } else if (bv0.c(this, na3.b)) {
            blobIndex = 73;
        } else if (bv0.c(this, ub3.b)) {
            blobIndex = 74;
        } else if (bv0.c(this, be3.b)) {
            blobIndex = 75;
        } else if (bv0.c(this, zf3.b)) {
            blobIndex = 76;
        } else if (bv0.c(this, mj3.b)) {
            blobIndex = 77;
        } else if (bv0.c(this, jr3.b)) {
            blobIndex = 78;
        } else if (bv0.c(this, rs3.b)) {
            blobIndex = 79;
        } else if (bv0.c(this, ft3.b)) {
            blobIndex = 80;
        } else if (bv0.c(this, xu3.b)) {
            blobIndex = 81;
        } else if (bv0.c(this, e53.b)) {
            blobIndex = 82;
        } else if (bv0.c(this, nh3.b)) {
            blobIndex = 83;
        } else if (bv0.c(this, yp3.b)) {
            blobIndex = 84;
        } else if (bv0.c(this, ip3.b)) {
            blobIndex = 85;
        } else if (bv0.c(this, tb3.b)) {
            blobIndex = 86;
        } else if (bv0.c(this, lj3.b)) {
            blobIndex = 87;
        } else if (bv0.c(this, cm3.b)) {
            blobIndex = 88;
        } else if (bv0.c(this, kp3.b)) {
            blobIndex = 89;
        } else if (bv0.c(this, qs3.b)) {
            blobIndex = 90;
        } else if (bv0.c(this, cq3.b)) {
            blobIndex = 91;
        } else if (bv0.c(this, zr3.b)) {
            blobIndex = 92;
        } else if (bv0.c(this, eu3.b)) {
            blobIndex = 93;
        } else if (bv0.c(this, v83.b)) {
            blobIndex = 94;
        } else if (bv0.c(this, zl3.b)) {
            blobIndex = 95;
        } else if (bv0.c(this, zp3.b)) {
            blobIndex = 96;
        } else if (bv0.c(this, tr3.b)) {
            blobIndex = 97;
        } else if (bv0.c(this, ls3.b)) {
            blobIndex = 98;
        } else if (bv0.c(this, zs3.b)) {
            blobIndex = 99;
        } else if (bv0.c(this, su3.b)) {
            blobIndex = 100;
        } else if (bv0.c(this, y43.b)) {
            blobIndex = 101;
        } else if (bv0.c(this, vi3.b)) {
            blobIndex = 102;
        } else if (bv0.c(this, ck3.b)) {
            blobIndex = 103;
        } else if (bv0.c(this, ao3.b)) {
            blobIndex = 104;
        } else if (bv0.c(this, gn3.b)) {
            blobIndex = 105;
        } else if (bv0.c(this, z83.b)) {
            blobIndex = 106;
        } else if (bv0.c(this, y63.b)) {
            blobIndex = 107;
        } else if (bv0.c(this, u83.b)) {
            blobIndex = 108;
        } else if (bv0.c(this, al3.b)) {
            blobIndex = 109;
        } else if (bv0.c(this, vu3.b)) {
            blobIndex = 110;
        } else if (bv0.c(this, ia3.b)) {
            blobIndex = 111;
        } else if (bv0.c(this, pb3.b)) {
            blobIndex = 112;
        } else if (bv0.c(this, wd3.b)) {
            blobIndex = 113;
        } else if (bv0.c(this, vf3.b)) {
            blobIndex = 114;
        } else if (bv0.c(this, mh3.b)) {
            blobIndex = 115;
        } else if (bv0.c(this, ij3.b)) {
            blobIndex = 116;
        } else if (bv0.c(this, os3.b)) {
            blobIndex = 117;
        } else if (bv0.c(this, ct3.b)) {
            blobIndex = 118;
        } else if (bv0.c(this, bu3.b)) {
            blobIndex = 119;
        } else if (bv0.c(this, uo3.b)) {
            blobIndex = 120;
        } else if (bv0.c(this, xd3.b)) {
            blobIndex = 121;
        } else if (bv0.c(this, a73.b)) {
            blobIndex = 122;
        } else if (bv0.c(this, ka3.b)) {
            blobIndex = 123;
        } else if (bv0.c(this, cl3.b)) {
            blobIndex = 124;
        } else if (bv0.c(this, yj3.b)) {
            blobIndex = 125;
        } else if (bv0.c(this, si3.b)) {
            blobIndex = 126;
        } else if (bv0.c(this, rq3.b)) {
            blobIndex = 127;
        } else if (bv0.c(this, fr3.b)) {
            blobIndex = 128;
        } else if (bv0.c(this, vr3.b)) {
            blobIndex = 129;
        } else if (bv0.c(this, ns3.b)) {
            blobIndex = 130;
        } else if (bv0.c(this, au3.b)) {
            blobIndex = 131;
        } else if (bv0.c(this, et3.b)) {
            blobIndex = 132;
        } else if (bv0.c(this, wi3.b)) {
            blobIndex = 133;
        } else if (bv0.c(this, dk3.b)) {
            blobIndex = 134;
        } else if (bv0.c(this, dl3.b)) {
            blobIndex = 135;
        } else if (bv0.c(this, dm3.b)) {
            blobIndex = 136;
        } else if (bv0.c(this, um3.b)) {
            blobIndex = 137;
        } else if (bv0.c(this, jn3.b)) {
            blobIndex = 138;
        } else if (bv0.c(this, bo3.b)) {
            blobIndex = 139;
        } else if (bv0.c(this, vo3.b)) {
            blobIndex = 140;
        } else if (bv0.c(this, lp3.b)) {
            blobIndex = 141;
        } else if (bv0.c(this, yk3.b)) {
            blobIndex = 142;
        } else if (bv0.c(this, ma3.b)) {
            blobIndex = 143;
        } else if (bv0.c(this, jj3.b)) {
            blobIndex = 144;
        } else if (bv0.c(this, in3.b)) {
            blobIndex = 145;
        } else if (bv0.c(this, yl3.b)) {
            blobIndex = 146;
        } else if (bv0.c(this, ti3.b)) {
            blobIndex = 147;
        } else if (bv0.c(this, kj3.b)) {
            blobIndex = 148;
        } else if (bv0.c(this, rb3.b)) {
            blobIndex = 149;
        } else if (bv0.c(this, tq3.b)) {
            blobIndex = 150;
        } else if (bv0.c(this, uu3.b)) {
            blobIndex = 151;
        } else if (bv0.c(this, ir3.b)) {
            blobIndex = 152;
        } else if (bv0.c(this, uq3.b)) {
            blobIndex = 153;
        } else if (bv0.c(this, rh3.b)) {
            blobIndex = 154;
        } else if (bv0.c(this, wu3.b)) {
            blobIndex = 155;
        } else if (bv0.c(this, du3.b)) {
            blobIndex = 156;
        } else if (bv0.c(this, yf3.b)) {
            blobIndex = 157;
        } else if (bv0.c(this, ae3.b)) {
            blobIndex = 158;
        } else if (bv0.c(this, w83.b)) {
            blobIndex = 159;
        } else {
            // A type with no branch here throws NoWhenBranchMatchedException instead of getting a
            // default name, so every concrete subtype must be listed above.
            throw new NoWhenBranchMatchedException();
        }

        // The selected byte array goes through names.a, and only the bytes it returns are turned
        // into text.
        byte[] nameBytes = names.a(indices.get(blobIndex));
        // Decoding uses this charset, so it must match the encoding of the bytes names.a returns.
        Charset charset = CharsetConstants.b;
        return new String(nameBytes, charset);
    }

    /**
     * The int argument is ignored; this behaves exactly like the no-argument constructor.
     */
    public TypeNameDecoder(int i) {
        this();
    }
}
