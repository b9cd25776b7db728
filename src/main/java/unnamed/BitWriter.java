package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BitWriter {

    public ByteBuffer buffer ;

    public int startPosition;

    public int bitOffset = 0;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
        startPosition = buffer.position();
    }

    /**
     * Writes the lowest size bits of value into the buffer, most significant bit first,
     * then moves the buffer position past the last byte touched.
     * @param value bits to write
     * @param size number of bits to write
     */
    public void writeBits(int value,int size){
        // Free bits left in the current byte. At a byte boundary all 8 are free.
        int exLeft = bitOffset % 8 == 0 ? 8 : 8- bitOffset % 8;
        if(size <= exLeft){

            // read the current byte as unsigned and add the new bits
            int bit = buffer.get(startPosition + bitOffset /8);
            if(bit< 0)
                bit = bit + 256;

            // Bits are added, not ORed. The target bits must be zero and value must fit in size
            // bits.
            bit = bit + ((value) << (exLeft - size));
            if(bit > 127)
                bit = bit -256;       // back to the signed byte range
            buffer.put(startPosition + bitOffset /8, (byte) bit);

            bitOffset += size;
        }else{
            // Splits across the byte boundary. With offset 5 and size 6, the top 3 bits fill this
            // byte and the low 3 start the next.
            writeBits(value >> (size - exLeft),exLeft);
            // The shift pair keeps only the low size minus exLeft bits of value.
            writeBits((value << (32- size + exLeft)) >>>(32- size + exLeft),size - exLeft);
        }

        ((Buffer) buffer).position(startPosition + bitOffset/8+ (bitOffset %8 > 0 ? 1 :0));

    }

    /**
     * Writes a boolean as a single bit.
     * @param bit bit to write
     */
    public void writeBit(boolean bit){
        writeBits(bit ? 1 : 0,1);
    }


}
