/*
 * Turns the current instance into a String. It first finds the instance's position in a fixed
 * chain of comparisons against singleton fields, numbered 0 to 159 in the order checked. It then
 * takes the byte array at that position in sr3.a, passes it through names.a, and decodes the
 * result with CharsetConstants.b. The a93 used for that step is created once, on first use, and is
 * shared by every instance through the static lazyNames. An instance that matches none of the
 * checks makes resolveName throw NoWhenBranchMatchedException.
 */
package unnamed;

import com.zalmeza.android.fpjs_pro_internal.r8;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * A class that resolves names
 */
public abstract class TypeNameDecoder {

    /**
     * kotlin.LazyKt.lazy with only an initializer uses synchronized mode. The first call runs r8.e
     * once, and concurrent callers wait and then reuse the same value.
     */
    public static final k01 lazyNames = kotlin.LazyKt.lazy(r8.e);

    public TypeNameDecoder() {}

    /**
     * Gets the name assigned to this type.
     *
     * @return the type's name
     */
    public final String resolveName() {
        a93 names = (a93) lazyNames.getValue();
        // sr3.a must hold an entry at every position the chain can select, up to 159. Otherwise
        // get throws IndexOutOfBoundsException for the higher positions.
        List<byte[]> indices = sr3.a;
        int blobIndex;
        // Checks run top to bottom through Intrinsics.areEqual, so the first equal instance wins.
        // A type at position 159 costs 160 comparisons. Adding a type means adding a branch here
        // and an entry at the same position in sr3.a.
        if (Intrinsics.areEqual(this, ha3.b)) {
            blobIndex = 0;
        } else if (Intrinsics.areEqual(this, ks3.b)) {
            blobIndex = 1;
        } else if (Intrinsics.areEqual(this, ys3.b)) {
            blobIndex = 2;
        } else if (Intrinsics.areEqual(this, xt3.b)) {
            blobIndex = 3;
        } else if (Intrinsics.areEqual(this, ru3.b)) {
            blobIndex = 4;
        } else if (Intrinsics.areEqual(this, x43.b)) {
            blobIndex = 5;
        } else if (Intrinsics.areEqual(this, x63.b)) {
            blobIndex = 6;
        } else if (Intrinsics.areEqual(this, t83.b)) {
            blobIndex = 7;
        } else if (Intrinsics.areEqual(this, om3.b)) {
            blobIndex = 8;
        } else if (Intrinsics.areEqual(this, ob3.b)) {
            blobIndex = 9;
        } else if (Intrinsics.areEqual(this, vd3.b)) {
            blobIndex = 10;
        } else if (Intrinsics.areEqual(this, uf3.b)) {
            blobIndex = 11;
        } else if (Intrinsics.areEqual(this, lh3.b)) {
            blobIndex = 12;
        } else if (Intrinsics.areEqual(this, qi3.b)) {
            blobIndex = 13;
        } else if (Intrinsics.areEqual(this, hj3.b)) {
            blobIndex = 14;
        } else if (Intrinsics.areEqual(this, xj3.b)) {
            blobIndex = 15;
        } else if (Intrinsics.areEqual(this, xk3.b)) {
            blobIndex = 16;
        } else if (Intrinsics.areEqual(this, xl3.b)) {
            blobIndex = 17;
        } else if (Intrinsics.areEqual(this, yt3.b)) {
            blobIndex = 18;
        } else if (Intrinsics.areEqual(this, en3.b)) {
            blobIndex = 19;
        } else if (Intrinsics.areEqual(this, vn3.b)) {
            blobIndex = 20;
        } else if (Intrinsics.areEqual(this, po3.b)) {
            blobIndex = 21;
        } else if (Intrinsics.areEqual(this, gp3.b)) {
            blobIndex = 22;
        } else if (Intrinsics.areEqual(this, wp3.b)) {
            blobIndex = 23;
        } else if (Intrinsics.areEqual(this, pq3.b)) {
            blobIndex = 24;
        } else if (Intrinsics.areEqual(this, dr3.b)) {
            blobIndex = 25;
        } else if (Intrinsics.areEqual(this, ri3.b)) {
            blobIndex = 26;
        } else if (Intrinsics.areEqual(this, pm3.b)) {
            blobIndex = 27;
        } else if (Intrinsics.areEqual(this, fn3.b)) {
            blobIndex = 28;
        } else if (Intrinsics.areEqual(this, wn3.b)) {
            blobIndex = 29;
        } else if (Intrinsics.areEqual(this, qo3.b)) {
            blobIndex = 30;
        } else if (Intrinsics.areEqual(this, hp3.b)) {
            blobIndex = 31;
        } else if (Intrinsics.areEqual(this, xp3.b)) {
            blobIndex = 32;
        } else if (Intrinsics.areEqual(this, qq3.b)) {
            blobIndex = 33;
        } else if (Intrinsics.areEqual(this, er3.b)) {
            blobIndex = 34;
        } else if (Intrinsics.areEqual(this, ur3.b)) {
            blobIndex = 35;
        } else if (Intrinsics.areEqual(this, ms3.b)) {
            blobIndex = 36;
        } else if (Intrinsics.areEqual(this, at3.b)) {
            blobIndex = 37;
        } else if (Intrinsics.areEqual(this, zt3.b)) {
            blobIndex = 38;
        } else if (Intrinsics.areEqual(this, tu3.b)) {
            blobIndex = 39;
        } else if (Intrinsics.areEqual(this, z43.b)) {
            blobIndex = 40;
        } else if (Intrinsics.areEqual(this, z63.b)) {
            blobIndex = 41;
        } else if (Intrinsics.areEqual(this, ja3.b)) {
            blobIndex = 42;
        } else if (Intrinsics.areEqual(this, qb3.b)) {
            blobIndex = 43;
        } else if (Intrinsics.areEqual(this, wf3.b)) {
            blobIndex = 44;
        } else if (Intrinsics.areEqual(this, zj3.b)) {
            blobIndex = 45;
        } else if (Intrinsics.areEqual(this, zk3.b)) {
            blobIndex = 46;
        } else if (Intrinsics.areEqual(this, qm3.b)) {
            blobIndex = 47;
        } else if (Intrinsics.areEqual(this, xn3.b)) {
            blobIndex = 48;
        } else if (Intrinsics.areEqual(this, ro3.b)) {
            blobIndex = 49;
        } else if (Intrinsics.areEqual(this, bt3.b)) {
            blobIndex = 50;
        } else if (Intrinsics.areEqual(this, a53.b)) {
            blobIndex = 51;
        } else if (Intrinsics.areEqual(this, yd3.b)) {
            blobIndex = 52;
        } else if (Intrinsics.areEqual(this, xf3.b)) {
            blobIndex = 53;
        } else if (Intrinsics.areEqual(this, oh3.b)) {
            blobIndex = 54;
        } else if (Intrinsics.areEqual(this, ak3.b)) {
            blobIndex = 55;
        } else if (Intrinsics.areEqual(this, am3.b)) {
            blobIndex = 56;
        } else if (Intrinsics.areEqual(this, rm3.b)) {
            blobIndex = 57;
        } else if (Intrinsics.areEqual(this, hn3.b)) {
            blobIndex = 58;
        } else if (Intrinsics.areEqual(this, yn3.b)) {
            blobIndex = 59;
        } else if (Intrinsics.areEqual(this, so3.b)) {
            blobIndex = 60;
        } else if (Intrinsics.areEqual(this, sq3.b)) {
            blobIndex = 61;
        } else if (Intrinsics.areEqual(this, gr3.b)) {
            blobIndex = 62;
        } else if (Intrinsics.areEqual(this, wr3.b)) {
            blobIndex = 63;
        } else if (Intrinsics.areEqual(this, c53.b)) {
            blobIndex = 64;
        } else if (Intrinsics.areEqual(this, b73.b)) {
            blobIndex = 65;
        } else if (Intrinsics.areEqual(this, y83.b)) {
            blobIndex = 66;
        } else if (Intrinsics.areEqual(this, qh3.b)) {
            blobIndex = 67;
        } else if (Intrinsics.areEqual(this, tm3.b)) {
            blobIndex = 68;
        } else if (Intrinsics.areEqual(this, bq3.b)) {
            blobIndex = 69;
        } else if (Intrinsics.areEqual(this, yr3.b)) {
            blobIndex = 70;
        } else if (Intrinsics.areEqual(this, d53.b)) {
            blobIndex = 71;
        } else if (Intrinsics.areEqual(this, c73.b)) {
            blobIndex = 72;
        } else if (Intrinsics.areEqual(this, na3.b)) {
            blobIndex = 73;
        } else if (Intrinsics.areEqual(this, ub3.b)) {
            blobIndex = 74;
        } else if (Intrinsics.areEqual(this, be3.b)) {
            blobIndex = 75;
        } else if (Intrinsics.areEqual(this, zf3.b)) {
            blobIndex = 76;
        } else if (Intrinsics.areEqual(this, mj3.b)) {
            blobIndex = 77;
        } else if (Intrinsics.areEqual(this, jr3.b)) {
            blobIndex = 78;
        } else if (Intrinsics.areEqual(this, rs3.b)) {
            blobIndex = 79;
        } else if (Intrinsics.areEqual(this, ft3.b)) {
            blobIndex = 80;
        } else if (Intrinsics.areEqual(this, xu3.b)) {
            blobIndex = 81;
        } else if (Intrinsics.areEqual(this, e53.b)) {
            blobIndex = 82;
        } else if (Intrinsics.areEqual(this, nh3.b)) {
            blobIndex = 83;
        } else if (Intrinsics.areEqual(this, yp3.b)) {
            blobIndex = 84;
        } else if (Intrinsics.areEqual(this, ip3.b)) {
            blobIndex = 85;
        } else if (Intrinsics.areEqual(this, tb3.b)) {
            blobIndex = 86;
        } else if (Intrinsics.areEqual(this, lj3.b)) {
            blobIndex = 87;
        } else if (Intrinsics.areEqual(this, cm3.b)) {
            blobIndex = 88;
        } else if (Intrinsics.areEqual(this, kp3.b)) {
            blobIndex = 89;
        } else if (Intrinsics.areEqual(this, qs3.b)) {
            blobIndex = 90;
        } else if (Intrinsics.areEqual(this, cq3.b)) {
            blobIndex = 91;
        } else if (Intrinsics.areEqual(this, zr3.b)) {
            blobIndex = 92;
        } else if (Intrinsics.areEqual(this, eu3.b)) {
            blobIndex = 93;
        } else if (Intrinsics.areEqual(this, v83.b)) {
            blobIndex = 94;
        } else if (Intrinsics.areEqual(this, zl3.b)) {
            blobIndex = 95;
        } else if (Intrinsics.areEqual(this, zp3.b)) {
            blobIndex = 96;
        } else if (Intrinsics.areEqual(this, tr3.b)) {
            blobIndex = 97;
        } else if (Intrinsics.areEqual(this, ls3.b)) {
            blobIndex = 98;
        } else if (Intrinsics.areEqual(this, zs3.b)) {
            blobIndex = 99;
        } else if (Intrinsics.areEqual(this, su3.b)) {
            blobIndex = 100;
        } else if (Intrinsics.areEqual(this, y43.b)) {
            blobIndex = 101;
        } else if (Intrinsics.areEqual(this, vi3.b)) {
            blobIndex = 102;
        } else if (Intrinsics.areEqual(this, ck3.b)) {
            blobIndex = 103;
        } else if (Intrinsics.areEqual(this, ao3.b)) {
            blobIndex = 104;
        } else if (Intrinsics.areEqual(this, gn3.b)) {
            blobIndex = 105;
        } else if (Intrinsics.areEqual(this, z83.b)) {
            blobIndex = 106;
        } else if (Intrinsics.areEqual(this, y63.b)) {
            blobIndex = 107;
        } else if (Intrinsics.areEqual(this, u83.b)) {
            blobIndex = 108;
        } else if (Intrinsics.areEqual(this, al3.b)) {
            blobIndex = 109;
        } else if (Intrinsics.areEqual(this, vu3.b)) {
            blobIndex = 110;
        } else if (Intrinsics.areEqual(this, ia3.b)) {
            blobIndex = 111;
        } else if (Intrinsics.areEqual(this, pb3.b)) {
            blobIndex = 112;
        } else if (Intrinsics.areEqual(this, wd3.b)) {
            blobIndex = 113;
        } else if (Intrinsics.areEqual(this, vf3.b)) {
            blobIndex = 114;
        } else if (Intrinsics.areEqual(this, mh3.b)) {
            blobIndex = 115;
        } else if (Intrinsics.areEqual(this, ij3.b)) {
            blobIndex = 116;
        } else if (Intrinsics.areEqual(this, os3.b)) {
            blobIndex = 117;
        } else if (Intrinsics.areEqual(this, ct3.b)) {
            blobIndex = 118;
        } else if (Intrinsics.areEqual(this, bu3.b)) {
            blobIndex = 119;
        } else if (Intrinsics.areEqual(this, uo3.b)) {
            blobIndex = 120;
        } else if (Intrinsics.areEqual(this, xd3.b)) {
            blobIndex = 121;
        } else if (Intrinsics.areEqual(this, a73.b)) {
            blobIndex = 122;
        } else if (Intrinsics.areEqual(this, ka3.b)) {
            blobIndex = 123;
        } else if (Intrinsics.areEqual(this, cl3.b)) {
            blobIndex = 124;
        } else if (Intrinsics.areEqual(this, yj3.b)) {
            blobIndex = 125;
        } else if (Intrinsics.areEqual(this, si3.b)) {
            blobIndex = 126;
        } else if (Intrinsics.areEqual(this, rq3.b)) {
            blobIndex = 127;
        } else if (Intrinsics.areEqual(this, fr3.b)) {
            blobIndex = 128;
        } else if (Intrinsics.areEqual(this, vr3.b)) {
            blobIndex = 129;
        } else if (Intrinsics.areEqual(this, ns3.b)) {
            blobIndex = 130;
        } else if (Intrinsics.areEqual(this, au3.b)) {
            blobIndex = 131;
        } else if (Intrinsics.areEqual(this, et3.b)) {
            blobIndex = 132;
        } else if (Intrinsics.areEqual(this, wi3.b)) {
            blobIndex = 133;
        } else if (Intrinsics.areEqual(this, dk3.b)) {
            blobIndex = 134;
        } else if (Intrinsics.areEqual(this, dl3.b)) {
            blobIndex = 135;
        } else if (Intrinsics.areEqual(this, dm3.b)) {
            blobIndex = 136;
        } else if (Intrinsics.areEqual(this, um3.b)) {
            blobIndex = 137;
        } else if (Intrinsics.areEqual(this, jn3.b)) {
            blobIndex = 138;
        } else if (Intrinsics.areEqual(this, bo3.b)) {
            blobIndex = 139;
        } else if (Intrinsics.areEqual(this, vo3.b)) {
            blobIndex = 140;
        } else if (Intrinsics.areEqual(this, lp3.b)) {
            blobIndex = 141;
        } else if (Intrinsics.areEqual(this, yk3.b)) {
            blobIndex = 142;
        } else if (Intrinsics.areEqual(this, ma3.b)) {
            blobIndex = 143;
        } else if (Intrinsics.areEqual(this, jj3.b)) {
            blobIndex = 144;
        } else if (Intrinsics.areEqual(this, in3.b)) {
            blobIndex = 145;
        } else if (Intrinsics.areEqual(this, yl3.b)) {
            blobIndex = 146;
        } else if (Intrinsics.areEqual(this, ti3.b)) {
            blobIndex = 147;
        } else if (Intrinsics.areEqual(this, kj3.b)) {
            blobIndex = 148;
        } else if (Intrinsics.areEqual(this, rb3.b)) {
            blobIndex = 149;
        } else if (Intrinsics.areEqual(this, tq3.b)) {
            blobIndex = 150;
        } else if (Intrinsics.areEqual(this, uu3.b)) {
            blobIndex = 151;
        } else if (Intrinsics.areEqual(this, ir3.b)) {
            blobIndex = 152;
        } else if (Intrinsics.areEqual(this, uq3.b)) {
            blobIndex = 153;
        } else if (Intrinsics.areEqual(this, rh3.b)) {
            blobIndex = 154;
        } else if (Intrinsics.areEqual(this, wu3.b)) {
            blobIndex = 155;
        } else if (Intrinsics.areEqual(this, du3.b)) {
            blobIndex = 156;
        } else if (Intrinsics.areEqual(this, yf3.b)) {
            blobIndex = 157;
        } else if (Intrinsics.areEqual(this, ae3.b)) {
            blobIndex = 158;
        } else if (Intrinsics.areEqual(this, w83.b)) {
            blobIndex = 159;
        } else {
            // This is reached when the instance equals none of the fields above, for example a new
            // subclass whose instance has no branch.
            throw new NoWhenBranchMatchedException();
        }

        // The byte array picked by blobIndex goes through the lazily built a93, and the bytes it
        // returns become the name.
        byte[] nameBytes = names.a(indices.get(blobIndex));
        Charset charset = CharsetConstants.b;
        // new String with a Charset replaces byte sequences that are invalid in that charset,
        // rather than throwing.
        return new String(nameBytes, charset);
    }

    /**
     * The int argument is ignored, so this behaves exactly like the no-argument constructor.
     */
    public TypeNameDecoder(int i) {
        this();
    }
}
