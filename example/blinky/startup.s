start:
  NOP
