/*
 * Tests smart card printers through the SmartDriver wrapper from a Swing window. The constructor
 * lists the attached devices into a combo box. Choosing an entry opens that device and shows its
 * details. Each button then runs one scripted job against a device handle: printing a CSD
 * document, drawing images and text onto a card, reading a chip card's ATR bytes, or writing and
 * reading magnetic tracks. The open handle and the chosen list position live in static fields of
 * SmartDriver that every handler shares; a handler that switches devices first closes the old
 * handle, calls SmartDriver.init and then opens the new one. The step-by-step checkbox sets
 * bUseSBS, which the CSD and function-drawing jobs read to decide whether to wrap their calls
 * between SBSStart and SBSEnd with explicit card moves.
 */
package runtest;

import inas.smart.CHASM_DEVMODE;
import inas.smart.RECT;
import inas.smart.SmartCommConstant;
import inas.smart.SmartDriver;
import inas.smart.SmartPrinterInfo;
import inas.smart.SmartPrinterList;

import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Device state that must outlast a single click, the open handle and the selected list position,
 * is kept in SmartDriver's static fields. This frame holds only the device list and the SBS flag.
 */
public class SmartCommonTest extends javax.swing.JFrame {

    static boolean DCL_MODE = false;
    /**
     * Shared SmartDriver instance through which the handlers make their jSmartComm and jSmartDCL
     * calls. It is static, so every instance of this frame uses the same object.
     */
    static SmartDriver SD = new SmartDriver();
    SmartCommConstant SC = new SmartCommConstant();
    
    /**
     * Filled once by jSmartComm_GetDeviceList2 in the constructor. Its desc, id and devtype arrays
     * are indexed by SmartDriver.index, which is taken from the combo box position. A devtype of 0
     * selects the jSmartComm open, print and close calls; any other value selects the jSmartDCL
     * ones.
     */
    SmartPrinterList spl = new SmartPrinterList();
    SmartPrinterInfo devInfo = new SmartPrinterInfo();
    /**
     * Mirrors the step-by-step checkbox. Both checkbox listeners set it from isSelected, and the
     * CSD and function-drawing jobs read it on each click, so a change takes effect on the next
     * job.
     */
    boolean bUseSBS = false;

    /**
     * Passed as the device argument to jSmartComm_ICPowerOn and jSmartComm_ICPowerOff in the chip
     * card test.
     */
    final int DEV_IC = 1;
    final int DEV_SIM = 2;
    final int DEV_INTERNALRF = 1;
    final int DEV_EXTERNALRF = 2;

    public SmartCommonTest() 
    {    
        // The components must exist before the loop below adds printer names to jPrinterComboBox,
        // so initComponents runs first.
        initComponents();

        // SmartDriver.init runs before any device call. The handlers call it again each time they
        // close a handle, before opening another.
        SmartDriver.init();
        // Go Printer ID
        SmartDriver.index = 0;

        // Fills spl in place. spl.n is the number of devices found, and it bounds the loop below.
        SD.jSmartComm_GetDeviceList2(spl);
        SmartDriver.NoDevice = spl.n;
        // Init Complete
        
        jTextArea1.setText("The number of Printer = " + Integer.toString(SmartDriver.NoDevice)+ "\n" );

        // sid has room for 256 names, so the loop relies on the device count being at most 256.
        // With zero devices the loop does not run, the combo box stays empty and no device is
        // opened.
        String[] sid = new String[256];
        for (int i = 0; i < SmartDriver.NoDevice; i++) {
            sid[i] = SmartDriver.CopyUntilNull(spl.desc[i]);
            // CopyUntilNull turns the fixed-size description buffer into a String. With Swing's
            // default model, adding the first item selects it and fires the combo box action
            // listener. That opens the first printer, and its details replace the count in the
            // text area before the constructor returns.
            jPrinterComboBoxAddItem(sid[i]);
            System.out.print("Printer ID[" + i + "] = " + sid[i] + "\n");
        }
    }
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        jPanel2 = new javax.swing.JPanel();
        jCheckBoxSBSMode = new javax.swing.JCheckBox();
        jPanel7 = new javax.swing.JPanel();
        jButtonDCLCsdFilePrint = new javax.swing.JButton();
        jButtonDCLFunctionDrawingPrint = new javax.swing.JButton();
        jPanel8 = new javax.swing.JPanel();
        jButtonMagneticWriteAndRead = new javax.swing.JButton();
        jButtonGetATR = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        jButtonCSDFilePrint = new javax.swing.JButton();
        jButtonFunctionDrawingPrint = new javax.swing.JButton();
        jButtonDirectDrawingPrint = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        jPrinterComboBox = new javax.swing.JComboBox<String>();

        // Closing the window first runs formWindowClosing through the listener registered just
        // below, and only then does EXIT_ON_CLOSE end the process. The open device is therefore
        // closed before exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Smart Printer");
        // Font style 0 is Font.PLAIN.
        setFont(new java.awt.Font("Arial", 0, 10)); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jCheckBoxSBSMode.setText("Use SBS(Step-By-Step) Mode, When Print");
        jCheckBoxSBSMode.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // The item listener and the action listener both set bUseSBS from isSelected, so the flag
        // ends up the same whichever of them fires last.
        jCheckBoxSBSMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxSBSModeItemStateChanged(evt);
            }
        });
        jCheckBoxSBSMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSBSModeActionPerformed(evt);
            }
        });

        // The two buttons in this panel always open the selected printer through
        // jSmartDCL_OpenDevice2, whatever its devtype.
        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("DCL Mode"));

        jButtonDCLCsdFilePrint.setText("CSD File Print");
        jButtonDCLCsdFilePrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDCLCsdFilePrintActionPerformed(evt);
            }
        });

        jButtonDCLFunctionDrawingPrint.setText("Image File Print");
        jButtonDCLFunctionDrawingPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDCLFunctionDrawingPrintActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButtonDCLFunctionDrawingPrint, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                    .addComponent(jButtonDCLCsdFilePrint, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(jButtonDCLCsdFilePrint)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonDCLFunctionDrawingPrint)
                .addContainerGap(17, Short.MAX_VALUE))
        );

        // The magnetic and chip card tests in this panel run on whatever handle is currently open.
        // They do not reopen a device.
        jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("Option Device"));

        jButtonMagneticWriteAndRead.setText("Magnetic Function Test");
        jButtonMagneticWriteAndRead.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonMagneticWriteAndReadActionPerformed(evt);
            }
        });

        jButtonGetATR.setText("Smart Card IC Test");
        jButtonGetATR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonGetATRActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel8Layout = new javax.swing.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jButtonGetATR, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jButtonMagneticWriteAndRead, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel8Layout.createSequentialGroup()
                .addComponent(jButtonMagneticWriteAndRead)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButtonGetATR)
                .addContainerGap())
        );

        // The three Driver Mode jobs also use the handle already open, which is normally the one
        // opened by the combo box.
        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Driver Mode"));

        jButtonCSDFilePrint.setText("CSD File Print");
        jButtonCSDFilePrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCSDFilePrintActionPerformed(evt);
            }
        });

        jButtonFunctionDrawingPrint.setText("Image File Print");
        jButtonFunctionDrawingPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFunctionDrawingPrintActionPerformed(evt);
            }
        });

        jButtonDirectDrawingPrint.setText("Driect Drawing Print");
        jButtonDirectDrawingPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDirectDrawingPrintActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButtonCSDFilePrint, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                    .addComponent(jButtonFunctionDrawingPrint, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                    .addComponent(jButtonDirectDrawingPrint, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jButtonCSDFilePrint)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonFunctionDrawingPrint)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButtonDirectDrawingPrint)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel3.setText("Opened Smart Printer Information");

        // Columns and rows only set the preferred size. The vertical layout further down fixes the
        // scroll pane at 270 pixels high.
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane3.setViewportView(jTextArea1);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(jScrollPane3)
                        .addComponent(jCheckBoxSBSMode)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jPanel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jCheckBoxSBSMode)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel7, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 270, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE))
        );

        // Style 1 is Font.BOLD, here at size 11.
        jPrinterComboBox.setFont(new java.awt.Font("굴림", 1, 11)); // NOI18N
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jPrinterComboBox, org.jdesktop.beansbinding.ObjectProperty.create(), jPrinterComboBox, org.jdesktop.beansbinding.BeanProperty.create("elements"));
        bindingGroup.addBinding(binding);

        // The mouse, item and property listeners lead to empty handlers. Only the action listener,
        // which Swing fires when the selection changes, opens a device.
        jPrinterComboBox.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jPrinterComboBoxMouseClicked(evt);
            }
        });
        jPrinterComboBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jPrinterComboBoxItemStateChanged(evt);
            }
        });
        jPrinterComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jPrinterComboBoxActionPerformed(evt);
            }
        });
        jPrinterComboBox.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jPrinterComboBoxPropertyChange(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jPrinterComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 348, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(13, Short.MAX_VALUE)
                .addComponent(jPrinterComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // bind activates the bindings collected in bindingGroup. pack then sizes the frame to the
        // preferred sizes given in the layouts above.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ignores bUseSBS and never calls SBSStart. Each call's result overwrites ret and is at most
     * printed to the console, so a failed step does not stop the later ones and no error window
     * appears.
     */
    private void jButtonDirectDrawingPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonDirectDrawingPrintActionPerformed
        int ret = 0;
        
        // The one-element arrays act as out-parameters that the driver fills. status[0],
        // ribbon_type[0] and ribbon_remain[0] start at 0 and print as 0 if a call leaves them
        // untouched.
        long[] status = new long[1];
        ret=  SD.jSmartComm_GetStatus(SmartDriver.handle, status);
        System.out.print("GetStatus() = " + ret + ", status = " + status[0] + "\n");
        
        int[] ribbon_type = new int[1];
        ret=  SD.jSmartComm_GetRibbonType(SmartDriver.handle, ribbon_type);
        System.out.print("GetRibbonType() = " + ret + ", ribbon_type = " + ribbon_type[0] + "\n");
        
        int[] ribbon_remain = new int[1];
        ret=  SD.jSmartComm_GetRibbonRemain(SmartDriver.handle, ribbon_remain);
        System.out.print("GetRibbonRemain() = " + ret + ", ribbon_remain = " + ribbon_remain[0] + "\n");
        
        // The CardIn result is overwritten by the first DrawImage without being printed.
        ret=  SD.jSmartComm_CardIn(SmartDriver.handle);

        // One RECT is passed to every draw call below and reused.
        RECT rect = new RECT();

        // The image names are relative file names passed as char arrays, unlike the DCL image job,
        // which builds an absolute path.
        ret=  SD.jSmartComm_DrawImage(SmartDriver.handle, (byte)0, (byte)1, 0, 0, 0, 0,  "bgrimg.bmp".toCharArray(), rect);
        System.out.print("DrawImage() = " + ret + "\n");
        
        ret=  SD.jSmartComm_DrawImage(SmartDriver.handle, (byte)0, (byte)1, 60, 100, 0, 0,  "photo.jpg".toCharArray(), rect);
        System.out.print("DrawImage() = " + ret + "\n");

        // All text calls use side byte 0, like the images. The labels at x 550 and their values at
        // x 700 share y 200 and then y 280, which pairs them into two rows.
        ret=  SD.jSmartComm_DrawText(SmartDriver.handle, (byte)0, (byte)2, 40, 40,  "Arial".toCharArray(), 12, (byte)1, "SMART Printer JAVA Test !!!".toCharArray(), rect);
        System.out.print("DrawText() = " + ret + "\n");

        ret=  SD.jSmartComm_DrawText(SmartDriver.handle, (byte)0, (byte)2, 550, 200,  "Arial".toCharArray(), 12, (byte)1, "Name:".toCharArray(), rect);
        System.out.print("DrawText() = " + ret + "\n");

        ret=  SD.jSmartComm_DrawText(SmartDriver.handle, (byte)0, (byte)2, 700, 200,  "Arial".toCharArray(), 12, (byte)1, "Jane Doe".toCharArray(), rect);
        System.out.print("DrawText() = " + ret + "\n");

        ret=  SD.jSmartComm_DrawText(SmartDriver.handle, (byte)0, (byte)2, 550, 280,  "Arial".toCharArray(), 12, (byte)1, "ID:".toCharArray(), rect);
        System.out.print("DrawText() = " + ret + "\n");

        ret=  SD.jSmartComm_DrawText(SmartDriver.handle, (byte)0, (byte)2, 700, 280,  "Arial".toCharArray(), 12, (byte)1, "123456789".toCharArray(), rect);
        System.out.print("DrawText() = " + ret + "\n");

        // The last line uses size 10, while the other texts use 12.
        ret=  SD.jSmartComm_DrawText(SmartDriver.handle, (byte)0, (byte)2, 200, 580,  "Arial".toCharArray(), 10, (byte)1, "Sample Corp. All Rights Reserved.".toCharArray(), rect);
        System.out.print("DrawText() = " + ret + "\n");

       
        // Prints through jSmartComm_Print for devtype 0; any other devtype gets jSmartDCL_Print
        // for the front side only.
        if (spl.devtype[SmartDriver.index] == 0) {
            ret=  SD.jSmartComm_Print(SmartDriver.handle);
        } else {
            ret=  SD.jSmartDCL_Print(SmartDriver.handle, SmartCommConstant.SMART_PRINTSIDE_FRONT);
        }
        System.out.print("Print() = " + ret + "\n");
    }//GEN-LAST:event_jButtonDirectDrawingPrintActionPerformed

    /**
     * Each device step runs only while nres is 0, so the first failure skips every later gated
     * step. In SBS mode, CardOut and SBSEnd still run after a failure.
     */
    private void jButtonFunctionDrawingPrintActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFunctionDrawingPrintActionPerformed
        int nres = 0;
        
        long[] uis = new long[1];
        boolean bHasRot = false;
        
        // GetStatus fills uis[0], and bHasRot becomes true when any bit of 0x800000L is set there.
        // If GetStatus fails, bHasRot stays false and the non-zero nres blocks every gated step
        // below.
        nres = SD.jSmartComm_GetStatus(SmartDriver.handle, uis);
        if (nres == 0) {
            if ((uis[0] & 0x800000L) > 0) //Detect Rotator
            {
                bHasRot = true;
            } else {
                bHasRot = false;
            }
        }
        
        // dm is filled by GetPrinterSettings, has its print side changed and is written back by
        // SetPrinterSettings.
        CHASM_DEVMODE dm = new CHASM_DEVMODE();

        if (0 == nres) {
            nres = SD.jSmartComm_GetPrinterSettings(SmartDriver.handle, dm);
        }
                
        // The print side is changed only on the copy just read by GetPrinterSettings.
        // SetPrinterSettings below writes that copy back, so every other setting the printer
        // reported is kept unchanged.
        if (0 == nres) {
            if (bHasRot) {
                //Print both sides when a rotator is present.
                dm.dwDocPrintSide = SmartCommConstant.SMART_PRINTSIDE_BOTH;
            } else {
                //Print the front side only without a rotator.
                dm.dwDocPrintSide = SmartCommConstant.SMART_PRINTSIDE_FRONT;
            }
        }
        if (0 == nres) {
            nres = SD.jSmartComm_SetPrinterSettings(SmartDriver.handle, dm);
        }
        if (0 == nres) {
            if (bUseSBS) {
                // In SBS mode the session starts only after the settings are written and before
                // the card is fed.
                nres = SD.jSmartComm_SBSStart(SmartDriver.handle);
            }
        }

        if (0 == nres) {
            // CardIn runs in both modes here, while the driver-mode CSD job feeds the card only in
            // SBS mode.
            nres = SD.jSmartComm_CardIn(SmartDriver.handle);
        }

        RECT rc = new RECT();

        if (0 == nres) {
            nres = SD.jSmartComm_DrawImage(SmartDriver.handle, (byte) 0, (byte) 1, 0, 0, 0, 0, "bgrimg.bmp".toCharArray(), rc);
        }

        if (0 == nres) {
            // The front side is drawn with side byte 0. The back side below uses side byte 1 with
            // the same position and text, in a smaller font size value.
            nres = SD.jSmartComm_DrawText(SmartDriver.handle, (byte) 0, (byte) 2, 20, 60,"Tahoma".toCharArray(), -60, (byte) 1, "SMART Print Test !!!".toCharArray(), rc);
        }

        if (0 == nres) {
            // The back side text is drawn whether or not a rotator was found. Between the two
            // cases only dwDocPrintSide differs.
            nres = SD.jSmartComm_DrawText(SmartDriver.handle, (byte) 1, (byte) 2, 20, 60,"Tahoma".toCharArray(), -30, (byte) 1, "SMART Print Test !!!".toCharArray(), rc);
        }

        // In step-by-step mode, Print alone is followed by DoPrint, once Print has succeeded.
        if (0 == nres) {
            nres = SD.jSmartComm_Print(SmartDriver.handle);
            if (bUseSBS && 0 == nres) {
                nres = SD.jSmartComm_DoPrint(SmartDriver.handle);
            }
        }

        // Trace with SBS on and a rotator: for devtype 0 the calls are Print, DoPrint and then a
        // second DoPrint. For any other devtype they are Print, DoPrint and then jSmartDCL_Print
        // for the front. Without a rotator only Print and DoPrint run.
        if (0 == nres) {
            if (bUseSBS) {
                if (bHasRot) //Detect Rotator
                {
                    if (spl.devtype[SmartDriver.index] == 0) {
                        nres = SD.jSmartComm_DoPrint(SmartDriver.handle);
                    } else {
                        nres = SD.jSmartDCL_Print(SmartDriver.handle, SmartCommConstant.SMART_PRINTSIDE_FRONT);
                    }
                }
            }
        }

        if (bUseSBS) {
            // The CardOut result is ignored, and the call runs in SBS mode even when an earlier
            // step failed.
            SD.jSmartComm_CardOut(SmartDriver.handle);
        }

        // With SBS on, SBSEnd's result is reported only when every earlier step succeeded.
        if (bUseSBS) {
            int nend = SD.jSmartComm_SBSEnd(SmartDriver.handle);
            if (0 == nres) nres = nend;
        }

        if (nres != 0) {
            // The result code is appended to the message directly, so the dialog shows which
            // step's code came first.
            ShowDialogBox("ERROR", "ERROR 1002 : Function Drawing Print" + nres);
            return;
        }
    }//GEN-LAST:event_jButtonFunctionDrawingPrintActionPerformed
    
    /**
     * Driver-mode print of the document named sample.csd on the handle that is already open.
     */
    private void jButtonCSDFilePrintActionPerformed(java.awt.event.ActionEvent evt) 
    {

        int nres = 0;
        // nres is still 0 here, so this line and the next are gated only by bUseSBS. Outside SBS
        // mode no CardIn is sent.
        if (nres == 0 && bUseSBS) nres = SD.jSmartComm_SBSStart(SmartDriver.handle);

        if (nres == 0 && bUseSBS) nres = SD.jSmartComm_CardIn(SmartDriver.handle);

        String szurl = "sample.csd";
        
        // OpenDocument takes the name as a String, while the drawing calls take char arrays.
        if (nres == 0) nres = SD.jSmartComm_OpenDocument(SmartDriver.handle, szurl);

        if (nres == 0) {
            // The same devtype rule as in the other jobs: 0 gets jSmartComm_Print, any other value
            // gets jSmartDCL_Print for the front side.
            if (spl.devtype[SmartDriver.index] == 0) {
                nres = SD.jSmartComm_Print(SmartDriver.handle);
            } else {
                nres = SD.jSmartDCL_Print(SmartDriver.handle, SmartCommConstant.SMART_PRINTSIDE_FRONT);
            }
        }

        // DoPrint applies only to devtype 0 devices in SBS mode. The DCL print above needs no
        // separate trigger here.
        if (nres == 0 && bUseSBS && spl.devtype[SmartDriver.index] == 0) {
            nres = SD.jSmartComm_DoPrint(SmartDriver.handle);
        }

        if (nres == 0) nres = SD.jSmartComm_CloseDocument(SmartDriver.handle);

        // CardOut runs only if everything before it succeeded. SBSEnd below always runs when SBS
        // is on, so the session is closed even after an error.
        if (nres == 0 && bUseSBS) SD.jSmartComm_CardOut(SmartDriver.handle);

        if (bUseSBS) {
            // Example: if OpenDocument returned 3 and SBSEnd returns 5, nres stays 3 and the
            // dialog shows 3. If every earlier step returned 0, SBSEnd's 5 is shown instead.
            int nend = SD.jSmartComm_SBSEnd(SmartDriver.handle);
            if (nres == 0) nres = nend;
        }

        if (nres != 0) {
            ShowDialogBox("ERROR", "1001 : CSD File Print, ret=" + nres);
            return;
        }
    }
    

    
    /**
     * Always uses the step-by-step calls, whatever the checkbox says, on the handle that is
     * currently open.
     */
    private void jButtonGetATRActionPerformed(java.awt.event.ActionEvent evt) 
    {
        int nres = 0;
        // nATRLen[0] starts at 64, the size of btATR. After a successful ICPowerOn the loop reads
        // nATRLen[0] bytes, so the value left there must not exceed 64.
        byte[] btATR = new byte[64];
        long[] nATRLen = new long[1];
        nATRLen[0] = 64;

        if (0 == nres) {
            nres = SD.jSmartComm_SBSStart(SmartDriver.handle);
        }

        if (0 == nres) {
            nres = SD.jSmartComm_CardIn(SmartDriver.handle);
        }
        if (0 == nres) {
            // Move with the argument 2 runs between CardIn and ICHContact, and its result gates
            // the contact and power-on steps.
            nres = SD.jSmartComm_Move(SmartDriver.handle, 2);
        }
        if (0 == nres) {
            nres = SD.jSmartComm_ICHContact(SmartDriver.handle);
        }

        if (0 == nres) {
            nres = SD.jSmartComm_ICPowerOn(SmartDriver.handle, DEV_IC, nATRLen , btATR);
        }
        if (nres == 0) {
            String strATR = "ATR : ";
            // Example: bytes 0x3B and 0x9F give "ATR : 3B 9F ". The mask turns the signed byte -97
            // into 159, so hex prints "9F" and never a minus sign.
            for (int i = 0; i < nATRLen[0]; i++) {
                strATR = strATR + hex(btATR[i] & 0xFF, 2) + " ";
            }
            System.out.print(strATR + "\n");
        }

        // Power-off, CardOut and SBSEnd run whether or not earlier steps failed, and their results
        // are ignored, so nres still holds the first failure for the dialog.
        SD.jSmartComm_ICPowerOff(SmartDriver.handle, DEV_IC);
        SD.jSmartComm_CardOut(SmartDriver.handle);
        SD.jSmartComm_SBSEnd(SmartDriver.handle);

        if (nres != 0) {
            ShowDialogBox("ERROR ", "ERROR 1009 : GetATR : " + nres);
            return;
        }

    }

    /**
     * Always uses the step-by-step calls. Every result overwrites ret and is at most printed, so
     * the test continues after any failure and never opens an error window.
     */
    private void jButtonMagneticWriteAndReadActionPerformed(java.awt.event.ActionEvent evt)
    {
        int ret = 0;
        
    
        // SBSStart's result is replaced by CardIn's before anything is printed.
        ret=  SD.jSmartComm_SBSStart(SmartDriver.handle);
	ret=  SD.jSmartComm_CardIn(SmartDriver.handle);
        System.out.print("CardIn() = " + ret + "\n");
        
        // The three track strings are 10, 20 and 30 characters long. Each is passed with a true
        // flag and its own length.
        String track1 = "1111111111";
        String track2 = "22222222222222222222";
        String track3 = "333333333333333333333333333333";
		
        ret=  SD.jSmartComm_MagSetAllBuffer(SmartDriver.handle, true,track1.toCharArray(), track1.length(), true,
						track2.toCharArray(), track2.length(),
						true,track3.toCharArray(), track3.length());
        System.out.print("MagSetAllBuffer() = " + ret + "\n");
        System.out.print("write track1 = " + track1 + "\n");
        System.out.print("write track2 = " + track2 + "\n");
        System.out.print("write track3 = " + track3 + "\n");
		
	// Both the write and the read use the value 7; the write also passes 0.
	ret=  SD.jSmartComm_MagWriteAction(SmartDriver.handle, 7, 0);
        System.out.print("MagWriteAction() = " + ret + "\n");
	

        ret=  SD.jSmartComm_MagReadAction(SmartDriver.handle, 7);
        System.out.print("MagReadAction() = " + ret + "\n");
	
        // Each read buffer holds 1024 chars. The String constructors below use each reported
        // length as the count, which must lie between 0 and 1024 or construction throws. A length
        // left untouched stays 0 and prints an empty track.
        char[] ctrack1 = new char[1024];
        char[] ctrack2 = new char[1024];
        char[] ctrack3 = new char[1024];
        int[] len1 = new int[1];
        int[] len2 = new int[2];
        int[] len3 = new int[3];
	
        // Each track is requested with flag 1. Only element 0 of each length array is read
        // afterwards.
        ret=  SD.jSmartComm_MagGetAllBuffer(SmartDriver.handle, 1, ctrack1, len1, 1, ctrack2, len2, 1, ctrack3, len3);
        String read_track1 = new String(ctrack1, 0, len1[0]);
        String read_track2 = new String(ctrack2, 0, len2[0]);
        String read_track3 = new String(ctrack3, 0, len3[0]);
        System.out.print("MagGetAllBuffer() = " + ret + "\n");
        System.out.print("read track1 = " + read_track1 + "\n");
        System.out.print("read track2 = " + read_track2 + "\n");
        System.out.print("read track3 = " + read_track3 + "\n");
		
        // CardOut and SBSEnd run unconditionally, so the card is ejected and the session ended
        // even after a failed read.
        ret=  SD.jSmartComm_CardOut(SmartDriver.handle);
        System.out.print("CardOut() = " + ret + "\n");
        ret=  SD.jSmartComm_SBSEnd(SmartDriver.handle);


    }

    /**
     * Reopens the selected printer on every click through jSmartDCL_OpenDevice2, so afterwards the
     * shared handle comes from that call whatever the device's devtype.
     */
    private void jButtonDCLFunctionDrawingPrintActionPerformed(java.awt.event.ActionEvent evt) {
        int nres = 0;
        
        long[] uis = new long[1];
        boolean bHasRot = false;
        //Get current device hanlde
        if (SmartDriver.handle != -1) {
            //Check device type
            if (spl.devtype[SmartDriver.index] == 0) {
                // Any open handle is closed with the call that matches its devtype, then
                // SmartDriver.init runs before the new open.
                SD.jSmartComm_CloseDevice(SmartDriver.handle);
            } else {
                SD.jSmartDCL_CloseDevice(SmartDriver.handle);
            } 
            
            SmartDriver.init();
        }
        
        // With no selection the job returns after the old handle has already been closed, which
        // leaves no device open for later jobs.
        if (jPrinterComboBox.getSelectedIndex() == -1) return;
        SmartDriver.index = jPrinterComboBox.getSelectedIndex();
        // The new handle goes into the shared SmartDriver.handle, so the Driver Mode and Option
        // Device buttons use it afterwards.
        SmartDriver.handle = SD.jSmartDCL_OpenDevice2(spl.desc[SmartDriver.index], 1, 2);
        
        if (nres == 0) {
            nres = SD.jSmartComm_GetStatus(SmartDriver.handle, uis);
        }
        // uis[0] is tested even if GetStatus failed. It starts at 0, so if the call left it
        // untouched, bHasRot ends up false.
        if ((uis[0] & 0x800000L) == 0x800000L) //Detect Rotator
        {
            bHasRot = true;
        } else {
            bHasRot = false;
        }
        
        // SBSStart and CardIn run only in SBS mode here.
        if (nres == 0 && bUseSBS) {
            nres = SD.jSmartComm_SBSStart(SmartDriver.handle);
        }
        if (nres == 0 && bUseSBS) {
            nres = SD.jSmartComm_CardIn(SmartDriver.handle);
        }

        RECT rc = new RECT();

        // Example: with working directory /home/u, getAbsolutePath gives /home/u/. and the path
        // becomes /home/u/./bgrimg.bmp, an absolute path handed to the driver as a char array.
        String szurl = new File(".").getAbsolutePath();
        szurl = szurl + File.separator + "bgrimg.bmp";
        char[] char_szurl = szurl.toCharArray();
        if (nres == 0) {
            nres = SD.jSmartComm_DrawImage(SmartDriver.handle, (byte) 0, (byte) 1, 0, 0, 0, 0, char_szurl, rc);
        }
        
        if (0 == nres) {
            nres = SD.jSmartComm_DrawText(SmartDriver.handle, (byte) 0, (byte) 2, 20, 60,"Tahoma".toCharArray(), -60, (byte) 1, "SMART DCL Test !!!".toCharArray(), rc);
        }
        
        // Unlike the driver-mode image job, this draws the back side text only when a rotator was
        // found.
        if (0 == nres && bHasRot) //Rotation Image Print
        {
            nres = SD.jSmartComm_DrawText(SmartDriver.handle, (byte) 1, (byte) 2, 20, 60, "Tahoma".toCharArray(), -30, (byte) 1, "SMART DCL Test !!!".toCharArray(), rc);
        }
        
        if (0 == nres) {
            // jSmartDCL_Print always names the front side, even when the back was drawn.
            nres = SD.jSmartDCL_Print(SmartDriver.handle, SmartCommConstant.SMART_PRINTSIDE_FRONT);
        }
        // In SBS mode DoPrint follows the print, and a second DoPrint follows when a rotator was
        // found.
        if (0 == nres) {
            if (bUseSBS) {
                nres = SD.jSmartComm_DoPrint(SmartDriver.handle);
            }
        }
        if (0 == nres) {
            if (bUseSBS) {
                if (bHasRot) {
                    nres = SD.jSmartComm_DoPrint(SmartDriver.handle);
                }
            }
        }
        // CardOut and SBSEnd run in SBS mode after failures too. Their results are ignored, so the
        // dialog reports the first failing step.
        if (bUseSBS) {
            SD.jSmartComm_CardOut(SmartDriver.handle);
        }
        if (bUseSBS) {
            SD.jSmartComm_SBSEnd(SmartDriver.handle);
        }
        if (nres != 0) {
            ShowDialogBox("ERROR", "ERROR 1005 : DCL Function Drawing Print :" + nres);
            return;
        }  
        
    }//GEN-LAST:event_jButtonDCLFunctionDrawingPrintActionPerformed
    
    /**
     * Reopens the selected printer through jSmartDCL_OpenDevice2, then prints sample.csd to the
     * front side.
     */
    private void jButtonDCLCsdFilePrintActionPerformed(java.awt.event.ActionEvent evt) {
        int nres = 0;
        
        //Get current device hanlde
        if (SmartDriver.handle != -1) {
            //Check device type
            if (spl.devtype[SmartDriver.index] == 0) {
                // The same close rule as the other DCL job: match the close call to the devtype,
                // then call SmartDriver.init.
                SD.jSmartComm_CloseDevice(SmartDriver.handle);
            } else {
                SD.jSmartDCL_CloseDevice(SmartDriver.handle);
            }
            SmartDriver.init();
        }
        
        // Returns with no device open when nothing is selected, because the old handle was already
        // closed above.
        if (jPrinterComboBox.getSelectedIndex() == -1) return;
        SmartDriver.index = jPrinterComboBox.getSelectedIndex();
        SmartDriver.handle = SD.jSmartDCL_OpenDevice2(spl.desc[SmartDriver.index], 1, 2);
        
        
        //Read CSD File in SBS mode
        if (nres == 0 && bUseSBS) {
            nres = SD.jSmartComm_SBSStart(SmartDriver.handle);
        }
        if (nres == 0) {
            // CardIn runs here whether or not SBS is on, unlike the driver-mode CSD job.
            nres = SD.jSmartComm_CardIn(SmartDriver.handle);
        }
        
        String szurl = "sample.csd";
        
        if (nres == 0) {
            nres = SD.jSmartComm_OpenDocument(SmartDriver.handle, szurl);
        }

        if (nres == 0) {
            nres = SD.jSmartDCL_Print(SmartDriver.handle, SmartCommConstant.SMART_PRINTSIDE_FRONT);
        }

        if (nres == 0 && bUseSBS) {
            // In SBS mode DoPrint follows the DCL print.
            nres = SD.jSmartComm_DoPrint(SmartDriver.handle);
        }

        if (nres == 0) {
            // CloseDocument, like every step before CardOut, runs only while no step has failed.
            nres = SD.jSmartComm_CloseDocument(SmartDriver.handle);
        }

        if (nres == 0 && bUseSBS) {
            SD.jSmartComm_CardOut(SmartDriver.handle);
        }

        if (bUseSBS) {
            // SBSEnd runs in SBS mode regardless of earlier failures, and its result is not
            // checked.
            SD.jSmartComm_SBSEnd(SmartDriver.handle);
        }


        if (nres != 0) {
            ShowDialogBox("ERROR", "ERROR 1004: DCL CSD File Print :" + nres);
            return;
        }  
        
    }//GEN-LAST:event_jButtonDCLCsdFilePrintActionPerformed

    private void jCheckBoxSBSModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxSBSModeActionPerformed
        // Sets the same value as the item listener, from the checkbox's current selection.
        if (jCheckBoxSBSMode.isSelected()) {
            bUseSBS = true;
        } else {
            bUseSBS = false;
        }
    }//GEN-LAST:event_jCheckBoxSBSModeActionPerformed

    /**
     * Runs when the selection changes, including when the constructor adds the first item. It
     * closes any open handle, opens the selected device and fills the text area with that device's
     * details.
     */
    private void jPrinterComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jPrinterComboBoxActionPerformed
        //Get current device hanlde
        if (SmartDriver.handle != -1) {
            
            //Check device type
            if (spl.devtype[SmartDriver.index] == 0) {
                SD.jSmartComm_CloseDevice(SmartDriver.handle);
            } else {
                SD.jSmartDCL_CloseDevice(SmartDriver.handle);
            }
            SmartDriver.init();
        }
        // Go Printer ID
        SmartDriver.index = jPrinterComboBox.getSelectedIndex();
        

        
                
        // Opens the device according to its devtype: 0 uses jSmartComm_OpenDevice2 with one extra
        // argument, any other value uses jSmartDCL_OpenDevice2 with two. SmartDriver.index was
        // just taken from the combo box, so this relies on an item being selected.
        if (spl.devtype[SmartDriver.index] == 0) {
            SmartDriver.handle = SD.jSmartComm_OpenDevice2(spl.desc[SmartDriver.index], 1);
        } else {
            SmartDriver.handle = SD.jSmartDCL_OpenDevice2(spl.desc[SmartDriver.index], 1, 2);
        }
        

        
        // Logs the new handle to the console.
        System.out.print("Printer ID[0] = " + SmartDriver.PrinterID + " is opened, Handle = " + SmartDriver.handle  + "\n");

        
        
        // GetDeviceInfo2 fills the shared SmartDriver.SmartPrinterInfo_2 for the device id at the
        // same index. The local devInfo below is only another name for that object.
        SD.jSmartComm_GetDeviceInfo2(SmartDriver.SmartPrinterInfo_2 , spl.id[SmartDriver.index], 0);
        SmartPrinterInfo devInfo = SmartDriver.SmartPrinterInfo_2;

        
        // setText replaces the printer count written by the constructor. Char-array fields go
        // through CopyUntilNull, and numeric fields are read from element 0 of their arrays.
        jTextArea1.setText(
                "     Printer ID - Opened : " + SmartDriver.CopyUntilNull(devInfo.id) + "\n" +
                "     Printer Name      : " + SmartDriver.CopyUntilNull(devInfo.name) + "\n" +
                "     Printer DEV       : " + SmartDriver.CopyUntilNull(devInfo.dev) + "\n" +
                "     Printer Dev_Type  : " + Integer.toString(devInfo.dev_type[0]) + "\n" +
                "     Printer Pid       : " + Integer.toString(devInfo.pid[0]) + "\n" +
                "     Printer USB Port  : " + SmartDriver.CopyUntilNull(devInfo.usbport) + "\n" +
                "     Printer TCP Port  : " + Integer.toString(devInfo.tcpport[0]) + "\n" +
                "     Printer Is_SSL    : " + Integer.toString(devInfo.is_ssl[0]) + "\n" +
                "     Printer Is_Dual   : " + Integer.toString(devInfo.is_dual[0]) + "\n" +
                "     Printer Is_Bridge : " + Integer.toString(devInfo.is_bridge[0]) + "\n" +
                "     Printer ic1       : " + SmartDriver.CopyUntilNull(devInfo.ic1) + "\n" +
                "     Printer ic2       : " + SmartDriver.CopyUntilNull(devInfo.ic2) + "\n" +
                "     Printer rf1       : " + SmartDriver.CopyUntilNull(devInfo.rf1) + "\n" +
                "     Printer rf2       : " + SmartDriver.CopyUntilNull(devInfo.rf2)  + "\n"
                ); 
        
    }//GEN-LAST:event_jPrinterComboBoxActionPerformed

    private void jPrinterComboBoxMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jPrinterComboBoxMouseClicked
    }//GEN-LAST:event_jPrinterComboBoxMouseClicked

    private void jPrinterComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jPrinterComboBoxItemStateChanged
        
    }//GEN-LAST:event_jPrinterComboBoxItemStateChanged

    private void jCheckBoxSBSModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxSBSModeItemStateChanged
        // Sets the same value as the action listener.
        if (jCheckBoxSBSMode.isSelected()) {
            bUseSBS = true;
        } else {
            bUseSBS = false;
        }
    }//GEN-LAST:event_jCheckBoxSBSModeItemStateChanged

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
            // Chooses the close call by the devtype at SmartDriver.index, the same rule the
            // handlers use before reopening, and runs before the frame exits.
            if (spl.devtype[SmartDriver.index] == 0) {
                SD.jSmartComm_CloseDevice(SmartDriver.handle);
            } else {
                SD.jSmartDCL_CloseDevice(SmartDriver.handle);
            }
    }//GEN-LAST:event_formWindowClosing

    private void jPrinterComboBoxPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jPrinterComboBoxPropertyChange
    }//GEN-LAST:event_jPrinterComboBoxPropertyChange

    /**
     * Static so that it can reach the static jPrinterComboBox. The constructor calls it once per
     * device in spl order, which keeps combo box positions equal to spl indexes.
     */
    static void jPrinterComboBoxAddItem(String Item) {
        jPrinterComboBox.addItem(Item);
    }
    
    /**
     * @param args the command line arguments
     * @throws java.io.IOException
     */
    public static void main(String args[]) throws IOException 
    {
        // Constructing the frame lists the devices and, through the first added item, opens one
        // before the window is shown.
        new SmartCommonTest().setVisible(true);
    }
    /**
     * A new frame is created for each message and disposed on close. The first
     * argument is the title and the second the body text.
     */
    public static void ShowDialogBox(String Title, String OKMsg)
    {
        // DISPOSE_ON_CLOSE releases only this message frame, so closing it does not trigger the
        // main window's EXIT_ON_CLOSE.
        JFrame jFrame = new JFrame(Title);
        JTextArea textArea = new JTextArea(OKMsg);
            jFrame.add(textArea);
            jFrame.setSize(400,400);
            jFrame.setVisible(true);
            jFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        
    }
    /**
     * Converts value to upper-case base-16 text of exactly length characters. Shorter text gets
     * leading zeros, and longer text is replaced by that many stars. With length 2: 5 gives "05",
     * 0x9F gives "9F" and 0x1FF gives "**".
     */
    public static String hex(int value, int length) 
    { 
        StringBuilder result = 
            new StringBuilder(Integer.toString(value,16).toUpperCase());

        if (result.length() < length) {
            int falta = length - result.length();
            for (int i = 1; i <= falta ; i++)
                result.insert(0, "0");
        } else
            if (result.length() > length) {
            result = new StringBuilder();
            for (int i = 1; i <= length; i++)
                result.append("*");
        }

        return result.toString();
    }
    /**
     * Compares the first length bytes in order and returns the difference of the first unequal
     * pair, or 0 when all match or when length is 0. Bytes compare as signed values, so (byte)0x80
     * against 1 gives -129. Both arrays need at least length elements.
     */
    public static int memcmp(byte []fr, byte to[], int length)
    {
        for(int i=0; i<length; i++)
        if(fr[i] != to[i])return (fr[i] - to[i]);
        return 0;
    }
    // Variables declaration//GEN-BEGIN:variables
    static JButton jButtonCSDFilePrint;
    static JButton jButtonFunctionDrawingPrint;
    static JButton jButtonDirectDrawingPrint;
    static JButton jButtonMagneticWriteAndRead;
    static JButton jButtonGetATR;
    static JButton jButtonContactlessSmartCard;
    static JButton jButtonDCLDriectDrawingPrint;
    static JButton jButtonDCLFunctionDrawingPrint;
    static JButton jButtonDCLCsdFilePrint;
    static JButton jButtonOpenCSDDocument;
    static JButton jButtonCloseCSDDocument;
    /**
     * Read by both SBS listeners through isSelected.
     */
    static JCheckBox jCheckBoxSBSMode;
    static JComboBox jLocationBox;
    /**
     * Static so that the static jPrinterComboBoxAddItem can reach it. Its positions match the spl
     * indexes used by every handler.
     */
    static JComboBox jPrinterComboBox;
    static JLabel jLabel1;
    static JLabel jLabel2;
    static JPanel jPanel1;
    static JPanel jPanel10;
    static JPanel jPanel2;
    static JPanel jPanel3;
    JPanel jPanel4;
    JPanel jPanel5;
    JPanel jPanel6;
    JPanel jPanel7;
    JPanel jPanel8;
    JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextPane jTextPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    /**
     * Shows the device count at startup, then the details of whichever device was opened last
     * through the combo box.
     */
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextArea jTextArea2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane4;
    /**
     * Created first in initComponents and bound near its end, after all layouts are set.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
