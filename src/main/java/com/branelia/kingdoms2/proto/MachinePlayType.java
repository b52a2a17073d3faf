/*
 * Maps the three machine play levels to the fixed wire numbers 10, 20 and 30 and back again.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.EnumLite;

public enum MachinePlayType implements EnumLite 
{
    MACHINE_PLAY_TYPE_JUNIOR(10), 
    MACHINE_PLAY_TYPE_MIDDLE(20), 
    MACHINE_PLAY_TYPE_SENIOR(30);
    
    public final int number;
    
    private MachinePlayType (int number)
    {
        this.number = number;
    }
    
    public final int getNumber()
    {
        return number;
    }

    /**
     * The inverse of getNumber; any other value, such as 0 or 25, gives null instead of throwing.
     */
    public static MachinePlayType forNumber(int number) 
    { 
        switch(number) 
        { 
            case 10:
                return MACHINE_PLAY_TYPE_JUNIOR;
            case 20:
                return MACHINE_PLAY_TYPE_MIDDLE;
            case 30:
                return MACHINE_PLAY_TYPE_SENIOR;
            default: 
                return null; 
        } 
    } 
    
}
