package ixveria.aplijyv.model;

/** setting.php's reply: UpdateF's result and data ("1" marks the overnight market). */
public class Check_Setting_Module extends UpdateF {
}
